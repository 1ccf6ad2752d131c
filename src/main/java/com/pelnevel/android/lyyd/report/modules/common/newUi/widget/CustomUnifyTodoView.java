/*
 * Shows a home-screen to-do card: a clickable header with a title, a tip and a "more" link, and
 * below it either a placeholder layout or a tab strip over a ViewPager2 of HomeUnifyTodoFragment
 * pages, one page per tab of a Data16Bean. setDatas builds the tabs and pages, then paints per-tab
 * count badges from a JSON list cached in preferences under "unifyTodoUnreadDatas". setTabUnReads
 * repaints the badges from a list passed in by the caller. setExpand shows or hides the body. Both
 * setTabUnReads and setExpand sum the counts to show a total tip and to narrow the title. Header
 * clicks go out through OnUnifyTodoClickListener.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.widget.ScaleTransitionPagerTitleView;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.Viewpager2FragmentAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList.Data16Bean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoTabCountBean;
import com.pelnevel.android.report.mobile_campus.module.main.view.HomeUnifyTodoFragment;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class CustomUnifyTodoView extends FrameLayout {

    /**
     * setDatas reads this to show or hide the tab strip. It is true by default, so
     * setShowTabLayout has to be called before setDatas to take effect.
     */
    boolean isShowTabLayout;
    /**
     * initTabLayout builds this navigator. setDatas and setTabUnReads fetch title views from it by
     * tab index to reach their badge views.
     */
    CommonNavigator commonNavigator;
    OnUnifyTodoClickListener onMyClickListener;
    /**
     * Decides both whether tvTip is shown and how much width the title gives up, in setTabUnReads
     * and in setExpand.
     */
    boolean isExpand;
    /**
     * Tab data kept from the last setDatas call whose name was not "build". getSelectTabBean,
     * setTabUnReads and setExpand read its tab list.
     */
    Data16Bean data16Bean;
    /**
     * When false, setExpand removes the title arrow icon. Set it before setExpand so the icon
     * matches.
     */
    private boolean isOpenCollapse;

    /**
     * Receives header clicks. onTopLayoutClick gets the collapsible body rlLayout rather than the
     * clicked header; onMoreClick gets the "more" text view.
     */
    public interface OnUnifyTodoClickListener {
        void onMoreClick(View v);

        void onTopLayoutClick(View v);
    }

    LinearLayout llTopLayout;
    TextView tvMore;
    TextView tvTitle;
    TextView tvTip;
    LinearLayout llBuildLayout;
    LinearLayout llLayout;
    RelativeLayout rlLayout;
    MagicIndicator mTabLayout;
    ViewPager2 mViewPager;

    public CustomUnifyTodoView(@NonNull Context context) {
        super(context);
        isShowTabLayout = true;
        isExpand = true;
        init();
    }

    public CustomUnifyTodoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isShowTabLayout = true;
        isExpand = true;
        init();
    }

    //查找标签对应的角标数据
    private UnifyTodoTabCountBean findTabCountBean(List<UnifyTodoTabCountBean> beans, Data16Bean.TabBean tabBean) {
        // Returns the first count bean whose tab id equals the tab's type, but only when the tab
        // has badges on (isCorner "1"). A null or empty list, or a tab with badges off, gives
        // null.
        UnifyTodoTabCountBean countBean = null;
        if (beans != null && beans.size() > 0) {
            for (UnifyTodoTabCountBean bean : beans) {
                if (tabBean.getTabType().equals(bean.getTabId()) && "1".equals(tabBean.getIsCorner())) {
                    countBean = bean;
                    break;
                }
            }
        }
        return countBean;
    }

    private int getMode(Data16Bean.TabBean bean, int count) {
        // Maps a count to a badge mode. It gives 0 when badges are off or the count is zero, 1 for
        // 1–9, 2 for 10–999 and 3 above 999; for example, 45 gives 2. A negative count with badges
        // on leaves -1.
        int mode = -1;
        if ("1".equals(bean.getIsCorner()) && count != 0) {
            if (count > 0 && count <= 9) {
                mode = 1;
            } else if (count >= 10 && count <= 999) {
                mode = 2;
            } else if (count > 999) {
                mode = 3;
            }
        } else {
            //不设置角标,就是0
            mode = 0;
        }
        return mode;
    }

    private List<Data16Bean.TabBean> handleDatas(List<UnifyTodoTabCountBean> dataCounts, List<Data16Bean.TabBean> tabBeans) {
        // Writes the count, badge mode and last-item flag into each tab bean in place and returns
        // that same list. A null list gives a new empty list, and a tab with no matching count
        // bean gets count 0 and mode 0.
        if (tabBeans == null) {
            return new ArrayList<>();
        }
        for (int pos = 0; pos < tabBeans.size(); pos++) {
            Data16Bean.TabBean tabBean = tabBeans.get(pos);
            UnifyTodoTabCountBean tabCountBean = findTabCountBean(dataCounts, tabBean);
            tabBean.setCount(tabCountBean == null ? 0 : tabCountBean.getCount());
            tabBean.setCurrentMode(tabCountBean == null ? 0 : getMode(tabBean, tabCountBean.getCount()));
            // Only the final index is marked last; with three tabs that is index 2.
            tabBean.setLast(pos == tabBeans.size() - 1);
        }
        return tabBeans;
    }

    private void init() {
        // Inflates the layout straight into this view and caches its children. Both constructors
        // call this after setting the flag defaults.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_unify_todo_view, this, true);
        llTopLayout = rootView.findViewById(R.id.llTopLayout);
        tvMore = rootView.findViewById(R.id.tvMore);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvTip = rootView.findViewById(R.id.tvTip);
        llBuildLayout = rootView.findViewById(R.id.llBuildLayout);
        llLayout = rootView.findViewById(R.id.llLayout);
        rlLayout = rootView.findViewById(R.id.rlLayout);
        mTabLayout = rootView.findViewById(R.id.mTabLayout);
        mViewPager = rootView.findViewById(R.id.mViewPager);
        // Swiping is turned off, so pages change only through clicks on the tab titles.
        mViewPager.setUserInputEnabled(false);
        llTopLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyClickListener != null) {
                    // Passes the body container rather than the clicked header.
                    onMyClickListener.onTopLayoutClick(rlLayout);
                }
            }
        });
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyClickListener != null) {
                    onMyClickListener.onMoreClick(view);
                }
            }
        });
    }

    /**
     * 初始化待办的标签和页面
     */
    private void initTabLayout(Data16Bean data16Bean) {
        // Returns without touching the views when the bean or its tab list is null or empty, which
        // leaves the previous navigator and pages as they were.
        if (data16Bean == null) {
            return;
        }
        List<Data16Bean.TabBean> tabBeans = data16Bean.getTodoTabList();
        if (tabBeans == null || tabBeans.size() <= 0) {
            return;
        }
        final List<String> tabTitles = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < tabBeans.size(); i++) {
            tabTitles.add(tabBeans.get(i).getTabName());
            // Each page receives its tab index and the whole bean serialized to JSON, not just its
            // own tab.
            mFragments.add(HomeUnifyTodoFragment.newInstance(i, new Gson().toJson(data16Bean)));
        }
        // Pager height is the row count times 96dp, with 3 rows used when getNum is zero or less;
        // num 5 gives 480dp, and the default gives 288dp.
        int maxCount = 3;
        if (data16Bean.getNum() > 0) {
            maxCount = data16Bean.getNum();
        }
        //设置最大值
        ((LinearLayout.LayoutParams) mViewPager.getLayoutParams()).height = DensityUtil2.dpToPx(getContext(), maxCount * 96);
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ColorUtil.parseColorString("#1B68B7"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(DensityUtil2.dpToPx(context, 2.0F));
                indicator.setLineWidth(DensityUtil2.dpToPx(context, 24.0F));
                indicator.setLineHeight(DensityUtil2.dpToPx(context, 2.0F));
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int pos) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView coloursPagerTitleView = new ScaleTransitionPagerTitleView(context);
                coloursPagerTitleView.setText(tabTitles.get(pos));
                coloursPagerTitleView.setMaxLines(1);
                coloursPagerTitleView.setEllipsize(TextUtils.TruncateAt.END);
                coloursPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                coloursPagerTitleView.setMinScale(1);
                coloursPagerTitleView.setNormalColor(ColorUtil.parseColorString("#999999"));
                coloursPagerTitleView.setSelectedColor(ColorUtil.parseColorString("#1B68B7"));
                coloursPagerTitleView.setBold(false);
                // Only the first title has a 25dp left inset, and every title has 38dp on its
                // right.
                coloursPagerTitleView.setPadding(DensityUtil2.dpToPx(getContext(), pos == 0 ? 25.0F : 0.0F), 0, DensityUtil2.dpToPx(context, 38.0F), 0);
                coloursPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title is the only way to switch pages, because swiping is off.
                        mViewPager.setCurrentItem(pos);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(coloursPagerTitleView);
                // The badge is inflated from simple_count_badge_layout and cast to BLTextView.
                // setDatas and setTabUnReads later cast it back to fill in the counts.
                BLTextView badgeView = (BLTextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                badgePagerTitleView.setBadgeView(badgeView);
                //xBadgeRule,yBadgeRule控制角标的位置
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, DensityUtil2.dpToPx(getContext(), pos == 0 ? -6.0F : -18.0F)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, DensityUtil2.dpToPx(context, -5.0F)));
                // Badges are not cleared when their tab is selected; only the count code in
                // setDatas and setTabUnReads hides them.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        // Forwards pager events to the indicator so that the highlighted title follows the current
        // page.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mTabLayout.onPageScrollStateChanged(state);
            }
        });
        // The cast requires this view's context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        Viewpager2FragmentAdapter adapter = new Viewpager2FragmentAdapter((FragmentActivity) getContext(), mFragments);
        mViewPager.setAdapter(adapter);
        // Keeps every tab's page alive; with four tabs, all four fragments stay created.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
    }

    /**
     * 获取当前选中的tab选项卡对象
     */
    public Data16Bean.TabBean getSelectTabBean(){
        // Returns the tab at the pager's current index, or null when any step throws, for example
        // before data is set or when the list is shorter than that index.
        Data16Bean.TabBean result = null;
        try{
            int seletedIndex=mViewPager.getCurrentItem();
            result=data16Bean.getTodoTabList().get(seletedIndex);
        }catch (Exception e){
        }
        return result;
    }

    public boolean isShowTabLayout() {
        return isShowTabLayout;
    }

    private int getRandomcolor(int pos) {
        int colorId = R.color.color_unify_todo_default_back;
        switch (pos) {
            case 0:
                colorId = R.color.color_unify_todo_oa_back;
                break;
            case 1:
                colorId = R.color.color_unify_todo_xuegong_back;
                break;
            case 2:
                colorId = R.color.color_unify_todo_renshi_back;
                break;
            case 3:
                colorId = R.color.color_unify_todo_jiaowu_back;
                break;
            case 4:
                colorId = R.color.color_unify_todo_banshidatin_back;
                break;
            case 5:
                colorId = R.color.color_unify_todo_zichanguanli_back;
                break;
            case 6:
                colorId = R.color.color_unify_todo_other_back;
                break;
        }
        return ColorUtil.getColor(colorId);
    }

    /**
     * 设置功能列表数据
     */
    public void setDatas(String name, Data16Bean data16Bean) {
        // The name "build" shows only the placeholder layout and leaves data16Bean and the tabs
        // unchanged.
        if ("build".equals(name)) {
            llLayout.setVisibility(View.GONE);
            llBuildLayout.setVisibility(View.VISIBLE);
        } else {
            llLayout.setVisibility(View.VISIBLE);
            llBuildLayout.setVisibility(View.GONE);
            this.data16Bean = data16Bean;
            // isShowTabLayout is read here, so setShowTabLayout only takes effect on the next
            // call.
            mTabLayout.setVisibility(isShowTabLayout ? View.VISIBLE : View.GONE);
            initTabLayout(this.data16Bean);
            // The cached counts are a JSON array of UnifyTodoTabCountBean. When the string is
            // empty, the badge step is skipped.
            String unreadDatas = PreferenceUtils.getString("unifyTodoUnreadDatas");
            if (!TextUtils.isEmpty(unreadDatas)) {
                List<UnifyTodoTabCountBean> dataCounts = new Gson().fromJson(unreadDatas, new TypeToken<List<UnifyTodoTabCountBean>>() {
                }.getType());
                if (dataCounts != null && dataCounts.size() > 0 && commonNavigator != null && this.data16Bean != null) {
                    List<Data16Bean.TabBean> tabBeans = handleDatas(dataCounts, this.data16Bean.getTodoTabList());
                    //处理数据
                    for (int pos = 0; pos < tabBeans.size(); pos++) {
                        // Title views are fetched by tab index, so the navigator has to hold one
                        // title per tab, in the same order as the tab list.
                        BadgePagerTitleView badgePagerTitleView = (BadgePagerTitleView) commonNavigator.getPagerTitleView(pos);
                        BLTextView badgeView = (BLTextView) badgePagerTitleView.getBadgeView();
                        Data16Bean.TabBean tabBean = tabBeans.get(pos);
                        int mode = tabBean.getCurrentMode();
                        int count = tabBean.getCount();
                        //设置角标
                        badgeView.setVisibility(mode != 0 ? View.VISIBLE : View.INVISIBLE);
                        // Counts above 999 show as "999+", so 1500 becomes "999+" while 42 stays
                        // "42".
                        badgeView.setText(count > 999 ? "999+" : "" + count);
                    }
                }
            }
        }
    }

    /**
     * 设置角标
     */
    public void setTabUnReads(List<UnifyTodoTabCountBean> dataCounts) {
        // Does nothing for a null or empty list, or until setDatas has built the navigator and
        // stored the data.
        if (dataCounts != null && dataCounts.size() > 0 && commonNavigator != null && data16Bean != null) {
            List<Data16Bean.TabBean> tabBeans = handleDatas(dataCounts, data16Bean.getTodoTabList());
            //处理数据
            int totals = 0;
            for (int pos = 0; pos < tabBeans.size(); pos++) {
                BadgePagerTitleView badgePagerTitleView = (BadgePagerTitleView) commonNavigator.getPagerTitleView(pos);
                BLTextView badgeView = (BLTextView) badgePagerTitleView.getBadgeView();
                Data16Bean.TabBean tabBean = tabBeans.get(pos);
                int mode = tabBean.getCurrentMode();
                int count = tabBean.getCount();
                //设置角标
                badgeView.setVisibility(mode != 0 ? View.VISIBLE : View.GONE);
                badgeView.setText(count > 999 ? "999+" : "" + count);
                // Tabs with badges off add 0, because handleDatas gave them count 0.
                totals += count;
            }
            // crrentItem holds the screen width in pixels.
            int crrentItem = DensityUtil2.getScreenWidth(getContext());
            int screenMaxWidth = crrentItem - DensityUtil2.dpToPx(getContext(), 105.0F);
            //计算标题的最大宽度
            if (totals > 0) {
                // The total tip appears only while the card is collapsed; a total of 12 shows
                // "12条数据".
                tvTip.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                tvTip.setText(totals + "条数据");
                // The title width is the screen width minus 105dp, or minus 195dp when collapsed
                // with a nonzero total. At 1080px wide and density 3, that gives 765px or 495px.
                screenMaxWidth = crrentItem - DensityUtil2.dpToPx(getContext(), isExpand ? 105.0F : 195.0F);
            } else {
                tvTip.setVisibility(View.GONE);
                tvTip.setText("");
            }
            //设置最大值
            tvTitle.setMaxWidth(screenMaxWidth);
        }
    }

    public void setTitle(String title) {
        // Falls back to the default title "待办事项" for null or empty input.
        tvTitle.setText(TextUtils.isEmpty(title) ? "待办事项" : title);
    }

    public void setOnMyClickListener(OnUnifyTodoClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public void setShowTabLayout(boolean showTabLayout) {
        // Only stored here; the tab strip's visibility changes on the next non-"build" setDatas
        // call.
        isShowTabLayout = showTabLayout;
    }

    public void setExpand(boolean expand) {
        // Shows or hides the body and sets the title arrow (up when expanded, down when
        // collapsed), but only when collapse is on. It then recomputes the tip and title width
        // from the cached preference counts, not from the last list given to setTabUnReads.
        isExpand = expand;
        rlLayout.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        if (isOpenCollapse) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpand ? R.mipmap.icon_arrow_title_up : R.mipmap.icon_arrow_title_down, 0);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        String unreadDatas = PreferenceUtils.getString("unifyTodoUnreadDatas");
        List<UnifyTodoTabCountBean> dataCounts = new Gson().fromJson(unreadDatas, new TypeToken<List<UnifyTodoTabCountBean>>() {
        }.getType());
        // handleDatas accepts a null count list, so when nothing parses, every tab gets count 0
        // and the tip is hidden. The counts are written into data16Bean's tabs as a side effect.
        List<Data16Bean.TabBean> tabBeans = handleDatas(dataCounts, data16Bean != null ? data16Bean.getTodoTabList() : new ArrayList<>());
        //处理数据
        int totals = 0;
        for (int pos = 0; pos < tabBeans.size(); pos++) {
            Data16Bean.TabBean tabBean = tabBeans.get(pos);
            int count = tabBean.getCount();
            totals += count;
        }
        int crrentItem = DensityUtil2.getScreenWidth(getContext());
        int screenMaxWidth = crrentItem - DensityUtil2.dpToPx(getContext(), 105.0F);
        //计算标题的最大宽度
        if (totals > 0) {
            tvTip.setVisibility(isExpand ? View.GONE : View.VISIBLE);
            tvTip.setText(totals + "条数据");
            // Uses the same width rule as setTabUnReads: 195dp is reserved only when collapsed
            // with a nonzero total.
            screenMaxWidth = crrentItem - DensityUtil2.dpToPx(getContext(), !isExpand ? 195.0F : 105.0F);
        } else {
            tvTip.setVisibility(View.GONE);
            tvTip.setText("");
            screenMaxWidth = crrentItem - DensityUtil2.dpToPx(getContext(), 105.0F);
        }
        //设置最大值
        tvTitle.setMaxWidth(screenMaxWidth);
    }

    public void setOpenCollapse(boolean openCollapse) {
        // Only stored; it takes effect on the next setExpand call.
        isOpenCollapse = openCollapse;
    }

}
