/*
 * Shows the replies of one feedback thread in a RecyclerView. Each row gets an avatar chosen by
 * whether its author wrote the first reply, plus the reply text, its time, a divider except on the
 * last row, and up to nine attached images in at most three rows. Image names come from the
 * comma-separated imgs field and are joined to imageBaseUrl; tapping one opens
 * BrowsePhotosActivity at that image with all full-size URLs. setData must run before binding,
 * since it sets both the list and currentUserId, and it does not itself notify the RecyclerView.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.feedback.entity.ReplyBean;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 意见反馈反馈详情
 */
public class FeedbackDetailRecordAdapter extends RecyclerView.Adapter<FeedbackDetailRecordAdapter.ChatViewHolder> {
    private List<ReplyBean> replies = new ArrayList<>();
    private Context context;

    /**
     * Static, so it is built once when the class is first loaded, from whatever feedback URL the
     * global setup holds at that moment. A later fill-in, such as the one FeedbackUrlBuilder does,
     * is not picked up.
     */
    private static final String imageBaseUrl = GlobalParamInfo.getInstance().getSystemSwitch().mySetup.feedbackUrl + "/appstores/common/image/";

    /**
     * Replies whose userId equals this get the ask icon; all others get the reply icon.
     */
    private String currentUserId;

    public FeedbackDetailRecordAdapter(Context context) {
        this.context = context;
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView content;
        TextView time;
        LinearLayout imageContainer;
        View divider;

        public ChatViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_icon);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            imageContainer = itemView.findViewById(R.id.ll_container);
            divider = itemView.findViewById(R.id.v_line);

        }
    }

    private String formatTime(long timeStamp) {
        // A new formatter is created per call, using the device's default locale and time zone.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(timeStamp));
    }

    /**
     * path supplies the displayed names and url the full-size list for the viewer; an imWidth of
     * -1 keeps the fixed 75dp tile size.
     */
    private void bindImages(ViewGroup images, String path, String url, int imWidth) {
        // An empty or null path hides the image area.
        if (images == null || TextUtils.isEmpty(path)) {
            images.setVisibility(View.GONE);
            return;
        }
        List<String> thumbnails = new ArrayList<>();
        List<String> newThumbnails = new ArrayList<>();
        if (path.contains(",")) {
            Collections.addAll(thumbnails, path.split(","));
        } else {
            thumbnails.add(path);
        }
        if (url.contains(",")) {
            Collections.addAll(newThumbnails, url.split(","));
        } else {
            newThumbnails.add(url);
        }
        // Reached only when the path is nothing but commas, such as a single comma, which split
        // turns into no names; the container is then left as it was.
        if (thumbnails.size() <= 0) {
            return;
        }
        LinearLayout.LayoutParams params;
        // One image is a 200dp square; several use square tiles with a 5dp gap to the right and
        // below.
        if (thumbnails.size() == 1) {
            params = new LinearLayout.LayoutParams(DensityUtil2.dipToPx(context, 200.0f),
                    DensityUtil2.dipToPx(context, 200.0f));
        } else {
            int solidWidth = DensityUtil2.dipToPx(context, 75.0f);
            int solidGap = DensityUtil2.dipToPx(context, 5.0f);
            if (imWidth != -1) {//有传入指定的imageView宽度，则按照传入的参数计算
                // Example at density 3 with imWidth 1000px: 30dp is 90px and each gap is 15px, so
                // each tile is (1000 - 90 - 30) / 3 = 293px.
                solidWidth = (imWidth - DensityUtil2.dipToPx(context, 30.0f) - solidGap * 2)/3;
            }
            params = new LinearLayout.LayoutParams(solidWidth, solidWidth);
            params.setMargins(0, 0, solidGap, solidGap);
        }

        // All three rows are added below even when empty, so each binding leaves the same three
        // children.
        LinearLayout containerFirstRow = new LinearLayout(context);
        containerFirstRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout containerSecondRow = new LinearLayout(context);
        containerSecondRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout containerThirdRow = new LinearLayout(context);
        containerThirdRow.setOrientation(LinearLayout.HORIZONTAL);

        // At most nine images are shown. Up to three go in one row; four or six alternate by
        // index, with even indices on top, giving 2+2 or 3+3; five give 3+2; seven to nine fill
        // rows of three.
        for (int i = 0; i < thumbnails.size() && i < 9; i++) {
            ImageView image = new TouchDarkImageView(context);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            DisplayOptions displayOptions = ImageUtils.buildDisplayOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
            ImageUtils.displayImage(0, imageBaseUrl +
                    thumbnails.get(i), image, displayOptions);
            if (thumbnails.size() <= 3) {
                containerFirstRow.addView(image);
            } else {
                //两行平均布局
                if (thumbnails.size() == 4 || thumbnails.size() == 6) {
                    if (i % 2 == 0) {
                        containerFirstRow.addView(image);
                        //偶数在上面一行
                        //单数在下面一行
                    } else {
                        containerSecondRow.addView(image);
                    }
                } else if (thumbnails.size() == 5) {
                    if (i < 3) {
                        containerFirstRow.addView(image);
                    } else {
                        containerSecondRow.addView(image);
                    }
                } else if (thumbnails.size() > 6) {//超过六张时，3,3,3平棚
                    if (i < 3) {
                        containerFirstRow.addView(image);
                    } else if (i < 6) {
                        containerSecondRow.addView(image);
                    } else {
                        containerThirdRow.addView(image);
                    }
                }
            }
            // The tapped index becomes the viewer's start position; here the thumbnail and
            // full-size names come from the same string, so the indexes line up.
            final int position = i;
            image.setOnClickListener(view -> {
                        StatisticsUtil.countEvent(context,"freshthings_click_picture");
                        Intent intent = new Intent(context, BrowsePhotosActivity.class);
                        ArrayList<String> bigPhotoUrls = new ArrayList<>();
                        for (String item : newThumbnails) {
                            bigPhotoUrls.add(imageBaseUrl + item);
                        }
                        intent.putStringArrayListExtra("photoUrlList", bigPhotoUrls);

                        intent.putExtra("startPosition", position);
                        intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
                        // The context must be an Activity, since the transition call that follows
                        // casts it.
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
                    }
            );
        }
        // Holders are reused, so views from the previous binding are removed first.
        images.removeAllViews();
        images.addView(containerFirstRow);
        images.addView(containerSecondRow);
        images.addView(containerThirdRow);
        images.setVisibility(View.VISIBLE);
    }

    public ReplyBean getReply(int position) {
        return replies == null || replies.size() == 0 ? null : replies.get(position);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ReplyBean reply = getReply(position);
        // Needs setData to have run, since currentUserId is only set there.
        holder.avatar.setImageResource(currentUserId.equals(reply.userId) ? R.mipmap.mobile_campus_feedback_mipmap_ask : R.mipmap.mobile_campus_feedback_mipmap_reply);
        holder.content.setText(TextUtils.isEmpty(reply.content) ? "" : reply.content);
        holder.time.setText(formatTime(reply.createTime));
        // For example, with three replies, rows 0 and 1 show the divider and row 2 hides it.
        holder.divider.setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // The same imgs string serves as both thumbnails and full-size images; the width passed is
        // the screen width less 65dp.
        bindImages(holder.imageContainer, reply.imgs, reply.imgs, ScreenUtils.getScreenWidth(context) - DensityUtil2.dp2px(context, 65.0f));
    }

    @Override
    public int getItemCount() {
        return replies == null ? 0 : replies.size();
    }


    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_feedback_record_detail_chat, parent, false);
        return new ChatViewHolder(view);
    }

    public void setData(List<ReplyBean> data) {
        this.replies = data;
        // The list must hold at least one reply, since its first element sets currentUserId.
        this.currentUserId = data.get(0).userId;
    }
}
