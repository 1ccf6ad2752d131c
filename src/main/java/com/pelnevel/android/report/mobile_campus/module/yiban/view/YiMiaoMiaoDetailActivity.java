/*
 * Shows one article in detail. The id arrives in the intent extra "newsId", loadArticle requests
 * that article through a FeedLoader, and a response with status "0" and non-null data is bound
 * into the author row and HTML body. The state view moves from loading to content, to empty when
 * the status is not "0" or the data is null, or to a retry view on error. checkNetworkAndReload
 * repeats the same load.
 */
package com.pelnevel.android.report.mobile_campus.module.yiban.view;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.oa.todo.widget.TextAreaField;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.server.feed.FeedLoader;
import com.pelnevel.android.report.mobile_campus.module.yiban.entity.YiBanArticle;

//易瞄瞄详情
public class YiMiaoMiaoDetailActivity extends BaseActivityEx {
    private MultiStateView stateView;

    /**
     * Set by handleIntent and passed unchanged to loadArticleDetail.
     */
    private String newsId;

    private FeedLoader presenter;

    private ImageView avatarView;

    private EmojiconTextView nameView;

    private TextView schoolView;

    private EmojiconTextView contentView;

    private LinearLayout photoContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_yiban_ymm;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle("详情");
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        avatarView = (ImageView) findViewById(R.id.social_fragment_post_item_iv_avatar);
        nameView = (EmojiconTextView) findViewById(R.id.social_fragment_post_item_tv_name);
        schoolView = (TextView) findViewById(R.id.social_fragment_post_item_tv_school);
        contentView = (EmojiconTextView) findViewById(R.id.post_list_item_tv_substance);
        photoContainer = (LinearLayout) findViewById(R.id.post_list_item_ll_photo_container);

        presenter = new FeedLoader();

        loadArticle();
    }

    @Override
    public void initListeners() {

    }

    /**
     * Runs the base network check, then requests the article again.
     */
    @Override
    public void checkNetworkAndReload() {
        super.checkNetworkAndReload();
        loadArticle();
    }

    /**
     * Shows loading first. onFinish does nothing, so only onError or onSuccess moves the state
     * view out of loading.
     */
    private void loadArticle() {
        showLoading(stateView);
        presenter.setArticleCallback(new ObjectResponseHandler<YiBanArticle>(YiBanArticle.class) {
            @Override
            public void onError(String errorCode, String errorMsg, String rawData, Object result) {
                bindStateViewWithRetry(stateView, null);
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String statusCode, String msg, String rawData, YiBanArticle data, Object obj) {
                // Binding happens before setupStateView, so the views already hold the article
                // when content is shown.
                if ("0".equals(statusCode) && data != null) {
                    bindArticle(data);
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
            }

            @Override
            public void onFinish(Object result) {

            }
        }).loadArticleDetail(newsId);
    }

    /**
     * 如果参数为空串或者空指针返回 "" 否则返回本身
     */
    private String nonNullText(String txt) {
        return TextUtils.isEmpty(txt) ? "" : txt;
    }

    /**
     * Fills the author name, school, avatar and body. Text fields go through nonNullText, so
     * setText never receives null.
     */
    private void bindArticle(YiBanArticle data) {
        String name = nonNullText(data.yb_usernick);
        String school = nonNullText(data.yb_schoolname);
        String content = nonNullText(data.news_content);
        String avatarUrl = nonNullText(data.yb_userhead);

        final StringBuilder sb2 = new StringBuilder();
        if (data.image_list != null && data.image_list.size() > 0) {
            for (YiBanArticle.ImageListBean imageItem : data.image_list) {
                if (!TextUtils.isEmpty(imageItem.image_url)) {
                    sb2.append(imageItem.image_url);
                    sb2.append(",");
                }
            }
            if (sb2.length() > 0) {
                sb2.deleteCharAt(sb2.length() - 1);
            }
        }

        nameView.setText(name);
        ImageUtils.displayImage(0, avatarUrl, avatarView, ImageUtils.buildDisplayOptions(1000, R.mipmap.ybg_tx_default_man,
                R.mipmap.ybg_tx_default_man, R.mipmap.ybg_tx_default_man,true));
        schoolView.setText(school);

        // An empty body hides the content view rather than leaving a blank area.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            TextAreaField.HtmlImageGetter imageGetter = new TextAreaField.HtmlImageGetter(contentView, activityContext);
            // Parses the body as HTML. Image tags are resolved through the HtmlImageGetter bound
            // to contentView, and since the tag handler is null, tags Html does not support are
            // dropped.
            contentView.setText(Html.fromHtml(content, imageGetter, null));
        }
    }

    /**
     * Always accepts the intent. If the extra is missing, newsId stays null and is still passed to
     * loadArticleDetail.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        newsId = intent.getStringExtra("newsId");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
