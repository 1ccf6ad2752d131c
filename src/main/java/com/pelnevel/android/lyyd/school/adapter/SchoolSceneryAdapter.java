/*
 * Binds scenery photo cards whose heights follow each picture's proportions. Each card's container
 * height comes from the picture's HEIGHT and WIDTH strings, scaled against a 165 dp reference, and
 * ImageUtils loads the image into the card. The caption depends on the list type: for "my" with
 * verifyState "1" it shows the review status or the current user's name, and otherwise it shows
 * XM. Like taps and card taps are passed to two separate listeners together with the bound
 * position, and setPics replaces the whole list.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.entity.TypeForPic;

import java.util.ArrayList;

/**
 * @描述：校园风光列表
 */
public class SchoolSceneryAdapter extends RecyclerView.Adapter<SchoolSceneryAdapter.SceneryViewHolder> {
    private ArrayList<TypeForPic> pics;
    private String type;
    /**
     * Shared by all binds but overwritten on every bind before it is read, so it carries nothing
     * from one row to the next.
     */
    private String caption;
    private OnSceneryActionListener itemClickListener;
    private OnSceneryActionListener likeClickListener;
    /**
     * Read once in the constructor, empty when there is no session; captions keep this value even
     * if the session changes later.
     */
    private String userName;

    public SchoolSceneryAdapter(String type) {
        pics = new ArrayList<>();
        if (SessionHelper.hasSessionKey()) {
            userName = UserSession.getCurrentUser().getUserName();
        } else {
            userName = "";
        }
        this.type = type;
    }

    /**
     * No bounds check; a position outside pics throws IndexOutOfBoundsException from the list.
     */
    public TypeForPic getPic(int position) {
        return pics.get(position);
    }

    @Override
    public void onBindViewHolder(SceneryViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        TypeForPic pic = getPic(position);
        // Reference height in px for 165 dp; the card height is the picture's HEIGHT divided by
        // WIDTH, times this value.
        int picH = DensityUtil2.dip2px(context, 165.0f);

        String picUrl = pic.PIC_URL;
        // Missing HEIGHT gives 0 and missing or zero WIDTH falls back to the screen width; e.g. HEIGHT
        // 600, WIDTH 1200, picH 330 px gives 165 px. Non-numeric values throw.
        String picVideoLength = TextUtils.isEmpty(pic.HEIGHT) ? "0" : pic.HEIGHT;
        int picW = Integer.parseInt(TextUtils.isEmpty(pic.WIDTH) ? String.valueOf(ScreenUtils.getScreenWidth(context)) : pic.WIDTH);
        if (picW == 0) {
            picW = ScreenUtils.getScreenWidth(context);
        }
        // Multiplying before dividing means the integer division truncates only once; e.g. HEIGHT
        // 100, WIDTH 1080 and picH 495 give 45 instead of 0.
        int defaultHeight = Integer.parseInt(picVideoLength) * picH
                /
                picW;


        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                defaultHeight);

        // Set on every bind because a recycled card would otherwise keep the previous picture's
        // height.
        holder.container.setLayoutParams(lp);

        DisplayOptions displayOptions = ImageUtils.buildDisplayOptions(
                0, R.mipmap.ic_empty, R.mipmap.ic_empty, R.mipmap.ic_empty, true);
        ImageUtils.displayImage(0, picUrl, holder.imageView, displayOptions);
        holder.likeCountText.setText(String.valueOf(pic.LIKE_COUNT));

        // The review status replaces the name only on the "my" list and only when verifyState is
        // exactly "1"; an empty VERIFY counts as passed, so it shows userName.
        if ("my".equals(type) && "1".equals(pic.verifyState)) {
            if (TextUtils.isEmpty(pic.VERIFY) || "1".equals(pic.VERIFY)) {
                //通过
                caption = userName;
            } else if ("2".equals(pic.VERIFY)) {
                //审核中
                caption = "审核中";
            } else {
                //未通过
                caption = "未通过";
            }
        } else {
            caption = pic.XM;
        }

        // An empty caption hides the title; visibility is set both ways because recycled cards may
        // have had it hidden.
        if (TextUtils.isEmpty(caption)) {
            holder.titleText.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(caption);
        }


        // Only ISLIKE 0 allows a like; any other value disables the count and clears its handler,
        // so a recycled card cannot send a like for an already liked picture.
        if (pic.ISLIKE == 0) {
            holder.likeCountText.setEnabled(true);
            holder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeClickListener != null) {
                        likeClickListener.onAction(holder.likeCountText, position);
                    }
                }
            });
        } else {
            holder.likeCountText.setEnabled(false);
            holder.likeCountText.setOnClickListener(null);
        }

        // The listener field is read at tap time, not at bind time, so a listener set after
        // binding still receives taps; the like handler works the same way.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAction(v, position);
                }
            }
        });
    }

    @Override
    public SceneryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_school_view_scenery, parent, false);
        return new SceneryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not affect it;
     * a null argument throws from addAll.
     */
    public void setPics(ArrayList<TypeForPic> pics) {
        this.pics.clear();
        this.pics.addAll(pics);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSceneryActionListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnLikeClickListener(OnSceneryActionListener listener) {
        this.likeClickListener = listener;
    }

    public interface OnSceneryActionListener {
        void onAction(View v, int position);
    }

    static class SceneryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView likeCountText;
        TextView titleText;
        FrameLayout container;

        public SceneryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            likeCountText = (TextView) itemView.findViewById(R.id.tvLikeNum);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            container = (FrameLayout) itemView.findViewById(R.id.layoutContainer);
        }
    }

}
