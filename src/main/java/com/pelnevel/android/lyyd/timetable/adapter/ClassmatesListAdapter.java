/*
 * Lists classmates in rows made up of an avatar, the getXm() text, a sex icon, the getBjmc() text
 * and an optional red getQjlb() line. The adapter starts with no data, and the list is supplied
 * through notifyDataSetChanged(List). Each bound row reads the current user's school id to build
 * the avatar address.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.modules.general.common.CommonOpenApi;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

import java.util.List;

public class ClassmatesListAdapter extends CommonAdapter<ClassmateEntity> {
    /**
     * Created once per adapter and reused for every avatar load.
     */
    private DisplayOptions displayAvatarOptions = ImageUtils.avatarDisplayOptions(true);

    public ClassmatesListAdapter(Context context, int layoutId) {
        super(context, null, layoutId);
    }

    /**
     * Replaces the backing list outright, not by appending, and then refreshes the rows.
     */
    public void notifyDataSetChanged(List<ClassmateEntity> mDatas) {
        this.mDatas = mDatas;
        super.notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, ClassmateEntity classmateEntity, int position) {
        ImageView ivAvatar = (ImageView) holder.findView(R.id.base_user_info_item_iv_avatar);
        // The avatar address combines the current user's school id, the row's getXh() value and
        // the fixed argument "1".
        ImageUtils.displayImage(0, CommonOpenApi.buildCommonUrl(UserSession.getCurrentUser().getSchoolId(), classmateEntity.getXh(), "1"), ivAvatar, displayAvatarOptions);
        EmojiconTextView tvTitle = (EmojiconTextView) holder.findView(R.id.base_user_info_item_tv_nickname);
        tvTitle.setText(classmateEntity.getXm());
        // "男" and "女" choose the boy and girl icons, and any other value, including null, passes 0
        // instead.
        if ("男".equals(classmateEntity.getXb())) {
            holder.setImageResource2(R.id.base_user_info_item_iv_sex, R.mipmap.boy);
        } else if ("女".equals(classmateEntity.getXb())) {
            holder.setImageResource2(R.id.base_user_info_item_iv_sex, R.mipmap.girl);
        } else {
            holder.setImageResource2(R.id.base_user_info_item_iv_sex, 0);
        }
        holder.setText2(R.id.base_user_info_item_tv_department_name, classmateEntity.getBjmc());
        TextView textView=(TextView) holder.findView(R.id.base_user_info_item_tv_extra_info);
        // Both branches set visibility explicitly, so a row never depends on its previous
        // contents.
        if (!TextUtils.isEmpty(classmateEntity.getQjlb())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(classmateEntity.getQjlb());
            textView.setTextColor(mContext.getResources().getColor(R.color.ybg_red));
        }else {
            textView.setVisibility(View.GONE);
        }
    }
}
