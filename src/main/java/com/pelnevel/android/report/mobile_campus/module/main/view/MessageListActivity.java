/*
 * Shows the message list screen: a toolbar whose right-hand action is chosen from three global
 * system switches, an optional tab strip, and a ViewPager2 holding one or two MessageFragment
 * pages. initData finds the views, then builds the tabs and toolbar popup, the tab indicator and
 * the pager, in that order, because each later step reads lists or views an earlier one filled.
 * Toolbar taps and popup items open confirm dialogs that call NotificationRequest to mark
 * everything read, delete every message of the current tab, or delete the messages selected in
 * batch-edit mode. The activity talks to the rest of the screen through event-bus codes: it posts
 * edit-mode, tab and result events, and it listens for the selected-count event to update the
 * delete button label.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImmersionBarUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MToolBar;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.Viewpager2FragmentAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;
import com.pelnevel.android.report.mobile_campus.module.main.request.NotificationRequest;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MessagePopupDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MessageListActivity extends BaseActivityEx {
    /**
     * One request object serves every action; each action sets its callback right before it sends
     * its request.
     */
    NotificationRequest requester;
    LinearLayout rootLayout;
    MToolBar toolBar;
    MagicIndicator tabIndicator;
    ViewPager2 viewPager;
    TextView deleteCountView;

    MessagePopupDialog popupDialog;

    /**
     * Index of the page shown in the pager, updated in onPageSelected; with two tabs 0 is the
     * unread page and 1 the read page, and with one tab it stays 0.
     */
    int currentTab;
    /**
     * 0 while browsing and 1 while batch deleting; only toggleEditMode changes it.
     */
    private int editMode;

    /**
     * Fragment whose selection the delete button acts on; initTabs points it at the first page,
     * and afterwards only setCurrentFragment changes it, not the page callback.
     */
    MessageFragment currentFragment;

    /**
     * Titles and fragments are parallel lists in page order; the indicator reads the titles, the
     * pager adapter reads the fragments, and tabTitles.size() also picks the delete type.
     */
    List<String> tabTitles = new ArrayList<>();

    List<Fragment> fragments = new ArrayList<>();

    MessageFragment unreadFragment;
    MessageFragment readFragment;
    MessageFragment allFragment;

    /**
     * Reads the three switches in the order read-all, delete-all, batch-delete, where only "1"
     * counts as on and any other value, null included, as off. No switch on gives 0, two or more
     * give 4, and otherwise the last loop leaves mode at the 1-based position of the single one.
     * Example: "0", "1", "0" counts 1, so the loop yields 2; "1", "0", "1" counts 2 and returns 4
     * before that loop.
     */
    public int getMenuMode() {
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        String all_messages_read = systemSwitch.getAll_messages_read();
        String all_messages_delete = systemSwitch.getAll_messages_delete();
        String batch_messages_delete = systemSwitch.getBatch_messages_delete();
        //mode  0无菜单消息，1全部已读，2全部删除，3批量删除，4有>=2项为true
        List<String> menuList = new ArrayList<>();
        menuList.add(all_messages_read);
        menuList.add(all_messages_delete);
        menuList.add(batch_messages_delete);
        if (!menuList.contains("1")) {
            return 0;
        }
        int temp = 0;
        for (int i = 0; i < menuList.size(); i++) {
            if ("1".equals(menuList.get(i))) {
                temp++;
            }
        }
        if (temp > 1) {
            return 4;
        }
        int mode = 0;
        for (int i = 0; i < menuList.size(); i++) {
            if ("1".equals(menuList.get(i))) {
                mode = i + 1;
            }
        }
        return mode;
    }

    /**
     * Exposes the 0/1 edit flag to other code.
     */
    public int getEditMode() {
        return editMode;
    }

    /**
     * Besides initTabs, the only way to change which fragment the delete button and its confirm
     * dialog act on.
     */
    public void setCurrentFragment(MessageFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    public void initListeners() {
        // The toolbar shows either an icon, which opens the popup menu, or a text label;
        // refreshToolbarButton and toggleEditMode decide which one is visible.
        toolBar.setOnMClickListener(new MToolBar.OnToolBarClickListener() {
            @Override
            public void onRightIconClick(ImageView ivRight) {
                // popupDialog stays null when showMorePopup returned early for a missing switch
                // object, so the icon tap then does nothing; otherwise the current tab index is
                // passed to the popup.
                if (popupDialog != null) {
                    popupDialog.show(currentTab);
                }
            }

            @Override
            public void onRightTextClick(TextView tvRight) {
                String text = tvRight.getText().toString();
                // Dispatches on the label text itself, so these cases must match exactly the
                // strings that refreshToolbarButton and toggleEditMode write; any other label
                // falls through with no action.
                switch (text) {
                    case "全部删除":
                        // With one tab the delete covers all messages; with two, tab 0 means
                        // unread and any other tab read. Example: two tabs with currentTab 1 give
                        // the read-messages title and question.
                        int size = tabTitles.size();
                        String deleteTitle;
                        if (size == 1) {
                            deleteTitle = "删除全部消息";
                        } else if (currentTab == 0) {
                            deleteTitle = "删除全部未读消息";
                        } else {
                            deleteTitle = "删除全部已读消息";
                        }

                        String msgDes;
                        if (size == 1) {
                            msgDes = "确认要将全部消息删除吗？";
                        } else if (currentTab == 0) {
                            msgDes = "确认要将全部未读消息删除吗？";
                        } else {
                            msgDes = "确认要将全部已读消息删除吗？";
                        }
                        PopupHelper.showSimpleConfirm(getActivityContext(), deleteTitle, msgDes, "取消", "确认", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onCancel(ConfirmDialog dialog) {
                            }

                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                // Starts the delete before closing the dialog; the result arrives
                                // later through the primary callback.
                                deleteSelectedMessages();
                                dialog.dismiss();
                            }
                        });
                        break;
                    case "全部已读":
                        PopupHelper.showSimpleConfirm(getActivityContext(), "全部标记为已读", "确认要将全部消息状态设置为\n已读吗？", "取消", "确认", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onCancel(ConfirmDialog dialog) {
                            }

                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                // Read-all uses the secondary callback and loadSecondary rather
                                // than the primary pair the deletes use. On success it posts 46
                                // with no data and shows a message; on error nothing is shown.
                                requester
                                        .setSecondaryCallback(new ObjectResponseHandler<String>(String.class) {
                                            @Override
                                            public void onSuccess(String errorCode, String errorMessage, String errorDetail, String isForceValue, Object o) {
                                                // 46: all messages marked as read
                                                EventBusHelper.postEvent(46, null);
                                                showMessage("全部消息标记为已读");
                                            }

                                            @Override
                                            public void onError(String errorCode, String errorMessage, String errorDetail, Object o) {

                                            }

                                            @Override
                                            public void onFinish(Object o) {

                                            }
                                        }).loadSecondary();
                                dialog.dismiss();
                            }
                        });
                        break;
                    case "批量删除":
                        // toggleEditMode rewrites the right-hand views anyway, and the label set
                        // here matches what it leaves when entering edit mode.
                        tvRight.setText("取消");
                        toggleEditMode();
                        break;
                    // The cancel label only appears in edit mode, so this path leaves it.
                    case "取消":
                        tvRight.setText("批量删除");
                        toggleEditMode();
                        break;
                }
            }

            // Left text taps do nothing.
            public void onLeftTextClick(TextView tvLeft) {

            }
        });
        // The delete button is visible only in edit mode and reads the selection straight from
        // currentFragment at tap time.
        deleteCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MainNotificationV2> selectedMessages = currentFragment.getSelectedMessages();
                // A null or empty selection only shows a prompt and sends no request.
                if (selectedMessages == null || selectedMessages.size() <= 0) {
                    showMessage("请选择删除项");
                    return;
                }
                // The count in the question comes from the same list later handed to
                // deleteMessages; three selected items ask about 3 messages.
                PopupHelper.showSimpleConfirm(getActivityContext(), "删除消息", "确认要将这" + selectedMessages.size() + "条消息删除吗？", "取消", "确认", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onCancel(ConfirmDialog dialog) {
                    }

                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        deleteMessages(selectedMessages);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Sends the XLH value of each selected message as a JSON array of strings built by Gson; a
     * null or empty list sends "[]". A loading overlay is shown in onStart and removed in
     * onFinish, and errors show the server's message.
     */
    private void deleteMessages(List<MainNotificationV2> selectedMessages) {
        List<String> ids = new ArrayList<>();
        if (selectedMessages != null && selectedMessages.size() > 0) {
            for (MainNotificationV2 item : selectedMessages) {
                ids.add(item.XLH);
            }
        }
        requester.setPrimaryCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String errorCode, String errorMessage, String errorDetail, Object extra) {
                super.onError(errorCode, errorMessage, errorDetail, extra);
                showMessage(errorMessage);
            }

            // On success the counter label goes back to zero and the fragment's
            // deleteSelectedMessages is called; edit mode itself stays on.
            @Override
            public void onSuccess(String errorCode, String errorMessage, String errorDetail, String isForceValue, Object extra) {
                showMessage("删除成功");
                deleteCountView.setText("删除（0）");
                currentFragment.deleteSelectedMessages();
            }
        }).batchDelete(new Gson().toJson(ids));
    }

    /**
     * Deletes every message of the visible list by type: 3 when there is one tab, else 1 for tab 0
     * and 2 for tab 1, the same numbers initTabs passes to MessageFragment.newInstance for those
     * pages. The type is sent to loadByName as a decimal string.
     */
    private void deleteSelectedMessages() {
        int type;
        int size = tabTitles.size();
        if (size == 1) {
            type = 3;
        } else {
            if (currentTab == 0) {
                type = 1;
            } else {
                type = 2;
            }
        }
        requester
                .setPrimaryCallback(new ResultAdapter<String>(String.class) {
                    @Override
                    public void onFinish(Object extra) {
                        super.onFinish(extra);
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onStart(Object extra) {
                        super.onStart(extra);
                    }

                    // Posts 48 with the tab index, so a receiver can tell which list was cleared,
                    // then shows a success message.
                    @Override
                    public void onSuccess(String errorCode, String errorMessage, String errorDetail, String isForceValue, Object extra) {
                        // 48: all messages of the current tab deleted
                        EventBusHelper.postEvent(48, currentTab);
                        showMessage("删除成功");
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, String errorDetail, Object extra) {
                        super.onError(errorCode, errorMessage, errorDetail, extra);
                        showMessage(errorMessage);
                    }
                }).loadByName(type + "");
    }

    /**
     * Runs the base handling first, then reacts only to code 45, whose data must be an Integer
     * because it is cast and unboxed; other codes are ignored here.
     */
    @Override
    public void onEventBusReceived(EventBusBean event) {
        super.onEventBusReceived(event);
        int code = event.getCode();
        // 45: number of selected messages changed
        if (code == 45) {
            int count = (int) event.getData();
            deleteCountView.setText("删除（" + count + "）");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_message_list2;
    }

    /**
     * Flips editMode between 0 and 1 and redraws the toolbar. Entering shows the delete button
     * with a zero count and a grey cancel label. Leaving hides the button and, when batch delete
     * is the only enabled action (menu mode 3), restores its blue text label, otherwise the popup
     * icon.
     */
    public void toggleEditMode() {
        if (editMode == 1) {
            editMode = 0;
            deleteCountView.setVisibility(View.GONE);
            if (getMenuMode() == 3) {
                toolBar.getIvRightIcon().setVisibility(View.GONE);
                toolBar.getTvRightText().setVisibility(View.VISIBLE);
                toolBar.getTvRightText().setText("批量删除");
                toolBar.getTvRightText().setTextColor(ColorUtil.getColor(R.color.color1b68b7));
            } else {
                toolBar.getIvRightIcon().setVisibility(View.VISIBLE);
                toolBar.getIvRightIcon().setImageResource(R.mipmap.icon_message_list_edit);
                toolBar.getTvRightText().setVisibility(View.GONE);
            }
        } else {
            editMode = 1;
            deleteCountView.setVisibility(View.VISIBLE);
            deleteCountView.setText("删除（0）");
            toolBar.getIvRightIcon().setVisibility(View.GONE);
            toolBar.getTvRightText().setVisibility(View.VISIBLE);
            toolBar.getTvRightText().setText("取消");
            toolBar.getTvRightText().setTextColor(ColorUtil.getColor(R.color.color555555));
        }
        // 44: edit mode of the message list changed
        EventBusHelper.postEvent(44, editMode);
    }

    @Override
    public void initData() {
        // The request object must exist before any toolbar action can fire.
        requester = new NotificationRequest();
        rootLayout = findViewById(R.id.mRootView);
        toolBar = findViewById(R.id.mToolBar);
        // Applies the immersive status bar against the root layout.
        ImmersionBarUtils.setImmersionBarWithView(getFragmentActivity(), rootLayout);
        tabIndicator = findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.mViewPager);
        deleteCountView = findViewById(R.id.tvDelete);

        // Order matters: initTabs fills tabTitles and fragments and sets up the toolbar,
        // initMagicIndicator reads tabTitles, and initViewPager hands fragments to the adapter.
        initTabs();
        initMagicIndicator();
        initViewPager();
    }

    /**
     * Configures the toolbar and popup first, then builds the pages from the tab switch.
     */
    private void initTabs() {
        showMorePopup();
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        // A missing switch object is handled like any value other than "2": one combined tab. Both
        // lists are cleared first so a repeated call does not add pages twice.
        String messages_page_tabs = systemSwitch == null ? null : systemSwitch.getMessages_page_tabs();
        //无null，默认1。1一个，2两个
        tabTitles.clear();
        fragments.clear();
        // Two tabs: unread at index 0 and read at index 1, matching how currentTab is read by the
        // delete actions.
        if ("2".equals(messages_page_tabs)) {
            tabTitles.add("未读消息");
            tabTitles.add("已读消息");
            unreadFragment = MessageFragment.newInstance(1);
            readFragment = MessageFragment.newInstance(2);
            fragments.add(unreadFragment);
            fragments.add(readFragment);
            currentFragment = unreadFragment;
        } else {
            tabTitles.add("全部消息");
            allFragment = MessageFragment.newInstance(3);
            fragments.add(allFragment);
            currentFragment = allFragment;
            // A single page needs no tab strip, so the indicator is hidden.
            tabIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Maps getMenuMode to the toolbar's right side: 0 hides both views, 1 to 3 show a blue text
     * label naming the single enabled action, and 4 shows the icon that opens the popup.
     */
    private void refreshToolbarButton() {
        int mode = getMenuMode();
        switch (mode) {
            case 0:
                toolBar.getTvRightText().setVisibility(View.GONE);
                toolBar.getIvRightIcon().setVisibility(View.GONE);
                break;
            case 1:
                toolBar.getTvRightText().setVisibility(View.VISIBLE);
                toolBar.getIvRightIcon().setVisibility(View.GONE);
                toolBar.getTvRightText().setText("全部已读");
                toolBar.getTvRightText().setTextColor(ColorUtil.getColor(R.color.color1b68b7));
                break;
            case 2:
                toolBar.getTvRightText().setVisibility(View.VISIBLE);
                toolBar.getIvRightIcon().setVisibility(View.GONE);
                toolBar.getTvRightText().setText("全部删除");
                toolBar.getTvRightText().setTextColor(ColorUtil.getColor(R.color.color1b68b7));
                break;
            case 3:
                toolBar.getTvRightText().setVisibility(View.VISIBLE);
                toolBar.getIvRightIcon().setVisibility(View.GONE);
                toolBar.getTvRightText().setText("批量删除");
                toolBar.getTvRightText().setTextColor(ColorUtil.getColor(R.color.color1b68b7));
                break;
            case 4:
                toolBar.getTvRightText().setVisibility(View.GONE);
                toolBar.getIvRightIcon().setVisibility(View.VISIBLE);
                toolBar.getIvRightIcon().setImageResource(R.mipmap.icon_message_list_edit);
                toolBar.getTvRightText().setTextColor(ColorUtil.getColor(R.color.color555555));
                break;
        }
    }

    /**
     * Returns before building the popup when there is no switch object, leaving popupDialog null
     * and the toolbar untouched.
     */
    private void showMorePopup() {
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        DebugPrinter.printJson("SystemSwitch", systemSwitch);
        if (systemSwitch == null) return;
        String all_messages_read = systemSwitch.getAll_messages_read();
        String all_messages_delete = systemSwitch.getAll_messages_delete();
        String batch_messages_delete = systemSwitch.getBatch_messages_delete();
        refreshToolbarButton();
        // The popup is attached below the toolbar icon, and the returned view is cast back to
        // MessagePopupDialog.
        popupDialog = (MessagePopupDialog) PopupHelper.showAttachPopup(toolBar.getIvRightIcon(), PopupPosition.Bottom,
                PopupAnimation.ScrollAlphaFromTop, 0, -80, new MessagePopupDialog(getActivityContext()));
        // Kept on dismiss: the popup is built once and shown again.
        popupDialog.popupInfo.isDestroyOnDismiss = false;
        // The raw switch strings are handed to the popup unchanged.
        popupDialog.setDatas(all_messages_read, all_messages_delete, batch_messages_delete);
        popupDialog.setOnMClickListener(new MessagePopupDialog.OnMessagePopupActionListener() {
            @Override
            public void onBatchDeleteClick() {
                // Each popup item dismisses the popup before it acts.
                popupDialog.dismiss();
                toggleEditMode();
            }

            @Override
            public void onDeleteAllClick() {
                // Same title and question choice as the toolbar's delete-all label, by tab count
                // and currentTab.
                int size = tabTitles.size();
                String deleteTitle;
                if (size == 1) {
                    deleteTitle = "删除全部消息";
                } else if (currentTab == 0) {
                    deleteTitle = "删除全部未读消息";
                } else {
                    deleteTitle = "删除全部已读消息";
                }

                String msgDes;
                if (size == 1) {
                    msgDes = "确认要将全部消息删除吗？";
                } else if (currentTab == 0) {
                    msgDes = "确认要将全部未读消息删除吗？";
                } else {
                    msgDes = "确认要将全部已读消息删除吗？";
                }
                popupDialog.dismiss();
                PopupHelper.showSimpleConfirm(getActivityContext(), deleteTitle, msgDes, "取消", "确认", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onCancel(ConfirmDialog dialog) {
                    }

                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        deleteSelectedMessages();
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onReadAllClick() {
                popupDialog.dismiss();
                PopupHelper.showSimpleConfirm(getActivityContext(), "全部标记为已读", "确认要将全部消息状态设置为\n已读吗？", "取消", "确认", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onCancel(ConfirmDialog dialog) {
                    }

                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // Same read-all request as the toolbar label path: on success it posts 46
                        // and shows a message, and on error nothing is shown.
                        requester
                                .setSecondaryCallback(new ObjectResponseHandler<String>(String.class) {
                                    @Override
                                    public void onSuccess(String errorCode, String errorMessage, String errorDetail, String isForceValue, Object o) {
                                        EventBusHelper.postEvent(46, null);
                                        showMessage("全部消息标记为已读");
                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMessage, String errorDetail, Object o) {

                                    }

                                    @Override
                                    public void onFinish(Object o) {

                                    }
                                }).loadSecondary();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds the tab strip from tabTitles; adjust mode spreads the titles over the full width,
     * with 4dp of bottom padding under them.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setPadding(0, 0, 0, DensityUtil2.dp2px(getActivityContext(), 4.0F));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 32dp by 3dp line with 2dp corners; MODE_EXACTLY keeps the width
                // independent of the title text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ColorUtil.parseColorString("#1B68B7"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil2.dp2px(context, 32.0F));
                indicator.setRoundRadius(DensityUtil2.dp2px(context, 2.0F));
                indicator.setLineHeight(DensityUtil2.dp2px(context, 3.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // index runs from 0 to getCount() - 1, so it always falls inside tabTitles.
                title.setText(tabTitles.get(index));
                title.setNormalColor(ColorUtil.getColor(R.color.explainColor));
                title.setSelectedColor(ColorUtil.parseColorString("#1B68B7"));
                // A title tap only moves the pager; the indicator follows through the page
                // callback in initViewPager.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public int getCount() {
                // Returns 0 for a null list; with one tab the strip is built but hidden.
                return tabTitles == null ? 0 : tabTitles.size();
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Dividers from the drawable go only between titles, inset 8dp, so a single tab shows
        // none.
        LinearLayout expandLayout = commonNavigator.getTitleContainer();
        expandLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        expandLayout.setDividerPadding(DensityUtil2.dp2px(getActivityContext(), 8.0F));
        expandLayout.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
    }

    /**
     * The pager's pages are the fragments list in tab order.
     */
    private void initViewPager() {
        Viewpager2FragmentAdapter adapter = new Viewpager2FragmentAdapter(getFragmentActivity(), fragments);
        viewPager.setAdapter(adapter);

        // The indicator is driven by hand: each pager callback is forwarded to it so the line and
        // title colours follow the swipe.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabIndicator.onPageSelected(position);
                // currentTab changes here, but currentFragment does not.
                currentTab = position;
                // 47: current tab changed
                EventBusHelper.postEvent(47, position);
                // Leaving edit mode on a page change hides the delete button and posts 44 with 0,
                // so batch delete starts over on the new page.
                if (editMode == 1) {
                    toggleEditMode();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

        });
        // A limit of 2 covers both pages of the two-tab layout, keeping each one attached while
        // the other is shown.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public String getPageName() {
        // No page name is reported.
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Always returns true without reading the intent.
        return true;
    }
}
