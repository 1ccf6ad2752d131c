/*
 * Shows a pull-to-refresh list of market posts, filtered by four tabs and a keyword box, and keeps
 * it in step with the detail, publish and bid screens. loadBySource resets the lastId cursor to
 * "-1" and picks one of four loaders from the tab, the search text (ALL tab only) and the
 * hasSchoolCirclePhone flag. Pull-up loading reuses the same mapping with the current cursor. Each
 * loader installs a fresh callback on the shared SocialRequests presenter before sending its
 * request, and its onSuccess hands the rows to the adapter with a flag that is false for a first
 * page and true for later ones. Results from the detail screen (request 666), the publish screen
 * (555) and the MarketPostViewCallback methods either patch single rows or reload the first page.
 */
package com.pelnevel.android.lyyd.social.market.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.SocialBaseActivity;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.friendship.widget.MSelectTab;
import com.pelnevel.android.lyyd.social.market.adapter.MarketItemAdapter;
import com.pelnevel.android.lyyd.social.market.entity.MarketItemEntity;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;
import com.pelnevel.android.lyyd.social.market.widget.PromptDialog;
import com.pelnevel.android.lyyd.social.market.widget.ScoreBidDialog;
import com.pelnevel.android.lyyd.social.request.SocialRequests;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.ArrayList;

public class MarketActivity extends SocialBaseActivity  implements  MarketPostViewCallback {
    private ListView listView;
    private SocialRequests presenter;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView multiStateView;
    private MarketItemAdapter adapter;
    private ImageView publishButton;
    private boolean needRefresh = false;
    MSelectTab tabAll;
    MSelectTab tabBuy;
    MSelectTab tabSale;
    MSelectTab tabOver;
    EditText searchEditText;
    TextView searchButton;

    /**
     * Paging cursor. "-1" asks for a first page, and after each non-empty page it holds the id of
     * that page's last row. Every tab click, search, pull-down refresh, retry and reload result
     * sets it back to "-1".
     */
    private String lastId = "-1";
    /**
     * Tabs of the list. loadBySource and onLoadMore map BUY to status "1", SELL to status "0",
     * DEAL to hasSolved "1", and ALL to neither filter.
     */
    enum GET_DATA_SOURCE{ALL, BUY, SELL, DEAL}
    /**
     * Current tab, read by the search, refresh, pull-up and row-status callbacks. It starts as
     * ALL, and checkNetworkAndReload sets it back to ALL.
     */
    private GET_DATA_SOURCE dataSource = GET_DATA_SOURCE.ALL;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbar) {
        super.onToolbarCreated(toolbar);
        toolbar.setTitle("集市");
    }

    @Override
    public void initListeners() {
        // Searching restarts the current tab from its first page with whatever is in the box, then
        // hides the keyboard. An empty box on the ALL tab falls back to the unfiltered first-page
        // loader.
        searchButton.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                loadBySource(dataSource);
                UiUtils.hideSoftKeyboard2(activityContext);
            }
        });

        // Each tab click stores the tab before loading, because later pull-ups read dataSource.
        // The selected highlight is updated at the end of loadBySource.
        tabAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataSource = GET_DATA_SOURCE.ALL;
                loadBySource(dataSource);
            }
        });

        tabBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataSource = GET_DATA_SOURCE.BUY;
                loadBySource(dataSource);
            }
        });

        tabSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataSource = GET_DATA_SOURCE.SELL;
                loadBySource(dataSource);
            }
        });

        tabOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataSource = GET_DATA_SOURCE.DEAL;
                loadBySource(dataSource);
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ensureNicknameBound returns true the click ends here. Otherwise the publish
                // screen opens with request code 555, and an OK result reloads the first page in
                // onActivityResult.
                if(CircleNickname.ensureNicknameBound(activityContext)) {
                    return;
                }
                startActivityForResultByClass(MarketPostActivity.class, 555);
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // Pull-down refresh reruns the current tab from cursor "-1" and keeps the current
                // search text.
                loadBySource(dataSource);
                needRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // Pull-up continues from the stored lastId with the same status and hasSolved
                // mapping as loadBySource, but always through a search loader, even on the ALL tab
                // with an empty box. For example, ALL with no text first loads through
                // loadMarketFirstPage, then pages through loadMarketList(lastId, "", "", "").
                String title = searchEditText.getText().toString().trim();
                if(dataSource == GET_DATA_SOURCE.ALL) {
                    // The phone-status flag picks the endpoint: false goes to loadMarketList and
                    // true goes to loadCircleMarket, with identical arguments.
                    if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadMarketList(lastId, "", "", title);
                    } else {
                        loadCircleMarket(lastId, "", "", title);
                    }
                } else if(dataSource == GET_DATA_SOURCE.BUY) {
                    if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadMarketList(lastId, "1", "", title);
                    } else {
                        loadCircleMarket(lastId, "1", "", title);
                    }
                } else if(dataSource == GET_DATA_SOURCE.SELL) {
                    if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadMarketList(lastId, "0", "", title);
                    } else {
                        loadCircleMarket(lastId, "0", "", title);
                    }
                } else if(dataSource == GET_DATA_SOURCE.DEAL) {
                    if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadMarketList(lastId, "", "1", title);
                    } else {
                        loadCircleMarket(lastId, "", "1", title);
                    }
                } else {
                    // Fallback branch: it stops both spinners and turns pull-up loading off
                    // without sending a request.
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);
                    refreshLayout.setPullUpToLoadEnable(false);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // ListView positions count header views, so subtracting getHeaderViewsCount gives
                // the adapter index that openDetail reads. With one header, list position 3 opens
                // adapter item 2.
                openDetail(position - listView.getHeaderViewsCount(), false);
            }
        });
    }

    @Override
    public void initData() {
        // The views are looked up before the adapter is built and before loadBySource runs,
        // because loadBySource reads searchEditText and sets the tab views' selection.
        presenter = new SocialRequests();
        listView = (ListView) findView(R.id.common_refresh_lv);
        listView.setDivider(null);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        publishButton = (ImageView) findView(R.id.marketBtn);
        // Pull-up starts enabled. An empty later page turns it off, and a non-empty first page
        // turns it back on.
        refreshLayout.setPullUpToLoadEnable(true);
        tabAll = (MSelectTab)findView(R.id.mTabAll);
        tabBuy = (MSelectTab) findView(R.id.mTabBuy);
        tabSale = (MSelectTab)findView(R.id.mTabSale);
        tabOver = (MSelectTab)findView(R.id.mTabOver);
        searchEditText = (EditText) findView(R.id.etContent);
        searchButton = (TextView) findView(R.id.tvSearch);
        // The loading state stays until a loader's onSuccess switches to content or empty, or its
        // onError shows an error view.
        showLoading(multiStateView);
        adapter = new MarketItemAdapter(activityContext);
        adapter.setOnClickCommentListener(new MarketItemAdapter.OnClickCommentListener() {
            @Override
            public void onCommentClick(MarketItemEntity entity, int position) {
                // A comment tap goes through the same nickname gate as publishing, then opens the
                // detail screen with isComment set to true.
                if(CircleNickname.ensureNicknameBound(activityContext)) {
                    return;
                }
                openDetail(position + listView.getHeaderViewsCount(), true);
            }
        });
        listView.setAdapter(adapter);
        // The first load uses the default ALL tab and an empty search box, so it goes through one
        // of the first-page loaders.
        loadBySource(dataSource);
    }

    @Override
    public void checkNetworkAndReload() {
        // Retrying from the error view returns to the ALL tab and its first page and ignores the
        // search text. The tab highlights are not changed here.
        super.checkNetworkAndReload();
        dataSource = GET_DATA_SOURCE.ALL;
        setDefaultStatusBar();
        lastId = "-1";
        if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
            loadMarketFirstPage(lastId);
        } else {
            loadCircleMarketFirstPage(lastId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A 666 result must carry an Intent with a post_entity
        // extra, because its id is read in every branch except the pin reload.
        if(resultCode == RESULT_OK) {
            if(requestCode == 666) {
                MarketItemEntity postEntity = (MarketItemEntity) data.getSerializableExtra("post_entity");
                String isDelete = data.getStringExtra("is_delete");
                String isTop = data.getStringExtra("is_zhiding");//zhiding=1表示被置顶
                String isReopen = data.getStringExtra("is_reopen");
                String isFinish = data.getStringExtra("is_finish");
                String isClassify = data.getStringExtra("is_classify");
                // The flags are checked in a fixed order (delete, pin, reopen, finish,
                // reclassify), and only the first one set to "1" acts. For example, delete "1"
                // with finish "1" just removes the row.
                if(!TextUtils.isEmpty(isDelete) && "1".equals(isDelete)) {
                    removeItem(postEntity.getId());
                } else if(!TextUtils.isEmpty(isTop) && "1".equals(isTop)) {
                    // A pin result is not patched in place. The whole list restarts from cursor
                    // "-1" through the first-page loader chosen by the phone-status flag.
                    needRefresh = true;
                    lastId = "-1";
                    setDefaultStatusBar();
                    if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadMarketFirstPage(lastId);
                    } else {
                        loadCircleMarketFirstPage(lastId);
                    }
                } else if(!TextUtils.isEmpty(isReopen) && "1".equals(isReopen)) {
                    replaceItem(postEntity);
                    // Reopen sets the row's market status to "0" and finish sets it to "1". This
                    // mirrors onReGroundingResult and onTurnoverResult.
                    adapter.switchMatketStatus(postEntity.getId(), "0");
                } else if(!TextUtils.isEmpty(isFinish) && "1".equals(isFinish)) {
                    replaceItem(postEntity);
                    adapter.switchMatketStatus(postEntity.getId(), "1");
                } else if(!TextUtils.isEmpty(isClassify) && "1".equals(isClassify)) {
                    // A reclassified post is removed from the list rather than updated.
                    removeItem(postEntity.getId());
                } else {
                    // With no flag set, the row is swapped for the returned entity, which picks up
                    // any edits made on the detail screen.
                    replaceItem(postEntity);
                }
                // Every 666 branch ends with a redraw. For the pin case, this redraws the old rows
                // while the reload is still in flight.
                adapter.notifyDataSetChanged();
            } else if(requestCode == 555) {
                // A successful publish reloads from the first page, whichever tab is selected,
                // without applying the search text.
                needRefresh = true;
                lastId = "-1";
                setDefaultStatusBar();
                if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadMarketFirstPage(lastId);
                } else {
                    loadCircleMarketFirstPage(lastId);
                }
            }
        }
    }

    @Override
    protected void onAvatarUpdated() {
        // The adapter is created in initData, so an avatar update that arrives earlier is ignored.
        if(adapter != null) {
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onStickCircleResult(String circleId) {
        // Sticking a post reloads from cursor "-1", the same way as the pin result from the detail
        // screen.
        needRefresh = true;
        setDefaultStatusBar();
        lastId = "-1";
        if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
            loadMarketFirstPage(lastId);
        } else {
            loadCircleMarketFirstPage(lastId);
        }
    }

    @Override
    public void onHideCircleResult(String circleId) {
        // A null id is ignored. Otherwise the matching row is removed from the adapter.
        if(circleId != null) {
            removeItem(circleId);
        }
    }

    @Override
    public void onReGroundingResult(String circleId) {
        if(circleId != null) {
            // In the ALL tab the row stays and only its status changes to "0". In BUY, SELL or
            // DEAL the row is removed.
            if(dataSource == GET_DATA_SOURCE.ALL) {
                adapter.switchMatketStatus(circleId, "0");
            } else {
                removeItem(circleId);
            }
        }
    }

    @Override
    public void onDeleteCircleResult(String circleId) {
        if(circleId != null) {
            removeItem(circleId);
        }
    }

    @Override
    public void onScoreLoaded(final String itemId, UserScore userScore) {
        // A null score opens no dialog, so the bid flow ends silently.
        if(userScore != null) {
            final UserScore score = userScore;
            // existTop is compared as the string "true". When it matches, the user must confirm a
            // prompt before the bid dialog opens; otherwise the bid dialog opens directly. Both
            // paths end in requestBid with the same item id.
            if("true".equals(score.existTop)) {
                new PromptDialog(activityContext, getString(R.string.market_existtop_tips), new PromptDialog.PromptListener() {
                    @Override
                    public void onSure() {
                        new ScoreBidDialog(activityContext, score, new ScoreBidDialog.BidListener() {
                            @Override
                            public void onConfirm(int onceScore, int topScore, int tenScore) {
                                requestBid(onceScore, topScore, tenScore, itemId);
                            }
                        }).show();
                    }
                }).show();
            } else {
                new ScoreBidDialog(activityContext, score, new ScoreBidDialog.BidListener() {
                    @Override
                    public void onConfirm(int onceScore, int topScore, int tenScore) {
                        requestBid(onceScore, topScore, tenScore, itemId);
                    }
                }).show();
            }
        }
    }

    @Override
    public void onTurnoverResult(String circleId) {
        if(circleId != null) {
            // Same rule as onReGroundingResult, with status "1" in the ALL tab.
            if(dataSource == GET_DATA_SOURCE.ALL) {
                adapter.switchMatketStatus(circleId, "1");
            } else {
                removeItem(circleId);
            }
        }
    }

    @Override
    public void onAlterClassifyResult(String circleId) {
        if(circleId != null) {
            // A changed category removes the row, whatever tab is selected.
            removeItem(circleId);
        }
    }

    /**
     * Installs a result callback on the presenter, then calls submitBidTop with the three scores
     * as decimal strings plus the item id. For example, onceScore 5 is sent as "5".
     */
    final void requestBid(int onceScore, int topScore, int tenScore, String itemId) {
        presenter.setSubmitBidTopCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object requestFlag) {
                // onFinish only closes the progress display. The outcome is reported by onError or
                // onSuccess.
                showSchedule();
            }
            @Override
            public void onError(String errorCode, String errorMessage, String additional, Object requestFlag) {
                showMessage(errorMessage);
            }

            @Override
            public void onSuccess(String code, String message, String extra, String bean, Object requestFlag) {
                // Any bean other than the exact string "true", including null, shows the failure
                // message. A "true" bean shows nothing.
                if(!"true".equals(bean)) {
                    showMessage("竞价失败，请重试");
                }
            }
        }).submitBidTop(String.valueOf(onceScore), String.valueOf(topScore), String.valueOf(tenScore), itemId);
    }
    /**
     * Search loader for the circle variant. It sends the cursor, the status and hasSolved filters
     * and the keywords to searchFreshNewList.
     */
    private void loadCircleMarket(String lastId, String status, String hasSolved, String keywords) {
        presenter.setMarketItemListCallback(new ResponseAdapter<MarketItemEntity>(MarketItemEntity.class) {
            @Override
            public void onFinish(Object requestFlag) {
                super.onFinish(requestFlag);
                finishRefresh();
            }
            @Override
            public void onError(String errorCode, String errorMessage, String additional, Object requestFlag) {
                super.onError(errorCode, errorMessage, additional, requestFlag);
                // If rows are already shown, the error is only shown as a message and the list
                // stays. On an empty list, a network-error page with a retry action replaces it.
                if(adapter != null && adapter.getCount() > 0) {
                    showMessage(errorMessage);
                } else {
                    bindStateViewWithRetry(multiStateView, CampusPage.ERROR_NETWORK);
                }
            }
            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<MarketItemEntity> bean, Object requestFlag) {
                AvatarCache.<MarketItemEntity>fetchAvatarsFor(bean, new AvatarCache.AvatarSource<MarketItemEntity>(){
                    @Override
                    public String getAvatar(MarketItemEntity entity) {
                        return entity.getAvatar();
                    }

                    @Override
                    public String getUserId(MarketItemEntity entity) {
                        return entity.getUserId();
                    }

                });
                // This compares the lastId argument, not the field, so whether a page counts as
                // first is fixed by the cursor the request was sent with, even if the field has
                // changed since.
                if("-1".equals(lastId)) {
                    if(bean != null && bean.size() > 0) {
                        refreshLayout.setPullUpToLoadEnable(true);
                        // toCursor turns an empty or null last id into "-1". A page whose last row
                        // has id "" therefore makes the next pull-up request a first page.
                        MarketActivity.this.lastId = toCursor(bean.get(bean.size()-1).getId());
                        adapter.setData(bean, MarketItemAdapter.SourceType.FILTER, false);
                        showContent(multiStateView);
                    } else {
                        // An empty first page shows the empty state, and the pull-up setting is
                        // left as it was.
                        showEmpty(multiStateView);
                    }
                } else {
                    if(bean != null && bean.size() > 0) {
                        MarketActivity.this.lastId = toCursor(bean.get(bean.size()-1).getId());
                        adapter.setData(bean, MarketItemAdapter.SourceType.FILTER, true);
                        showContent(multiStateView);
                    } else {
                        // An empty page after the first one disables pull-up loading. A non-empty
                        // first page turns it back on.
                        refreshLayout.setPullUpToLoadEnable(false);
                    }
                }
            }
        }).searchFreshNewList(lastId, status, hasSolved, keywords);
    }

    /**
     * Search loader for the non-circle variant. It has the same handling as loadCircleMarket but
     * sends the request through searchMarketList.
     */
    private void loadMarketList(String lastId, String status, String hasSolved, String keywords) {
        presenter.setMarketItemListCallback(new ResponseAdapter<MarketItemEntity>(MarketItemEntity.class) {
            @Override
            public void onFinish(Object requestFlag) {
                super.onFinish(requestFlag);
                finishRefresh();
            }
            @Override
            public void onError(String errorCode, String errorMessage, String additional, Object requestFlag) {
                super.onError(errorCode, errorMessage, additional, requestFlag);
                // Same rule as the circle search loader: a message when rows exist, a retryable
                // network-error page when the list is empty.
                if(adapter != null && adapter.getCount() > 0) {
                    showMessage(errorMessage);
                } else {
                    bindStateViewWithRetry(multiStateView, CampusPage.ERROR_NETWORK);
                }
            }

            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<MarketItemEntity> bean, Object requestFlag) {
                AvatarCache.<MarketItemEntity>fetchAvatarsFor(bean, new AvatarCache.AvatarSource<MarketItemEntity>(){
                    @Override
                    public String getAvatar(MarketItemEntity entity) {
                        return entity.getAvatar();
                    }

                    @Override
                    public String getUserId(MarketItemEntity entity) {
                        return entity.getUserId();
                    }

                });
                // A first page is decided by the cursor argument. A non-empty result re-enables
                // pull-up and is shown with the flag false.
                if("-1".equals(lastId)) {
                    if(bean != null && bean.size() > 0) {
                        refreshLayout.setPullUpToLoadEnable(true);
                        MarketActivity.this.lastId = toCursor(bean.get(bean.size()-1).getId());
                        adapter.setData(bean, MarketItemAdapter.SourceType.FILTER, false);
                        showContent(multiStateView);
                    } else {
                        showEmpty(multiStateView);
                    }
                } else {
                    if(bean != null && bean.size() > 0) {
                        MarketActivity.this.lastId = toCursor(bean.get(bean.size()-1).getId());
                        adapter.setData(bean, MarketItemAdapter.SourceType.FILTER, true);
                        showContent(multiStateView);
                    } else {
                        // An empty later page disables pull-up until a non-empty first page turns
                        // it back on.
                        refreshLayout.setPullUpToLoadEnable(false);
                    }
                }
            }
        }).searchMarketList(lastId, status, hasSolved, keywords);
    }

    /**
     * Unfiltered first-page loader for the circle variant, sending only the cursor to
     * queryMarketItems. Unlike the search loaders, it also maintains the no-more-data marker.
     */
    private void loadCircleMarketFirstPage(String lastId) {
        presenter.setMarketItemCallback(new ResponseAdapter<MarketItemEntity>(MarketItemEntity.class) {
            // Unlike the search loaders, super.onFinish is not called here.
            @Override
            public void onFinish(Object requestFlag) {
                finishRefresh();
            }
            @Override
            public void onError(String errorCode, String errorMessage, String additional, Object requestFlag) {
                super.onError(errorCode, errorMessage, additional, requestFlag);
                // With no rows shown, this uses showError instead of the retry-bound network page
                // that the search loaders use. With rows, it only shows the message.
                if(adapter == null || adapter.getCount() == 0) {
                    showError(multiStateView);
                } else {
                    showMessage(errorMessage);
                }
            }
            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<MarketItemEntity> bean, Object requestFlag) {
                AvatarCache.<MarketItemEntity>fetchAvatarsFor(bean, new AvatarCache.AvatarSource<MarketItemEntity>(){
                    @Override
                    public String getAvatar(MarketItemEntity entity) {
                        return entity.getAvatar();
                    }
                    @Override
                    public String getUserId(MarketItemEntity entity) {
                        return entity.getUserId();
                    }

                });
                if("-1".equals(lastId)) {
                    if(bean != null && bean.size() > 0) {
                        // A non-empty first page clears the no-more-data marker and re-enables
                        // pull-up before the rows are shown.
                        refreshLayout.setHasNoMoreData(false);
                        refreshLayout.setPullUpToLoadEnable(true);
                        // The last row's id is stored as is, without toCursor, so an empty id
                        // stays empty here.
                        MarketActivity.this.lastId = bean.get(bean.size()-1).getId();
                        adapter.setData(bean, MarketItemAdapter.SourceType.FILTER, false);
                        showContent(multiStateView);
                    } else {
                        showEmpty(multiStateView);
                    }
                } else {
                    if(bean != null && bean.size() > 0) {
                        MarketActivity.this.lastId = bean.get(bean.size()-1).getId();
                        adapter.setData(bean, MarketItemAdapter.SourceType.FILTER, true);
                        refreshLayout.setHasNoMoreData(false);
                        showContent(multiStateView);
                    } else {
                        // An empty later page marks that there is no more data and disables
                        // pull-up.
                        refreshLayout.setHasNoMoreData(true);
                        refreshLayout.setPullUpToLoadEnable(false);
                    }
                }
            }
        }).queryMarketItems(lastId);
    }

    /**
     * Unfiltered first-page loader for the non-circle variant. It behaves like
     * loadCircleMarketFirstPage but sends the request through the presenter's loadMarketList.
     */
    private void loadMarketFirstPage(String lastId) {
        presenter.setMarketItemCallback(new ResponseAdapter<MarketItemEntity>(MarketItemEntity.class) {
            @Override
            public void onFinish(Object requestFlag) {
                finishRefresh();
            }
            @Override
            public void onError(String errorCode, String errorMessage, String additional, Object requestFlag) {
                super.onError(errorCode, errorMessage, additional, requestFlag);
                // Error handling is checked in the opposite order from the search loaders, but it
                // has the same effect: an error view for an empty list, a message otherwise.
                if(adapter == null || adapter.getCount() == 0) {
                    showError(multiStateView);
                } else {
                    showMessage(errorMessage);
                }
            }
            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<MarketItemEntity> bean, Object requestFlag) {
                AvatarCache.<MarketItemEntity>fetchAvatarsFor(bean, new AvatarCache.AvatarSource<MarketItemEntity>(){
                    @Override
                    public String getAvatar(MarketItemEntity entity) {
                        return entity.getAvatar();
                    }
                    @Override
                    public String getUserId(MarketItemEntity entity) {
                        return entity.getUserId();
                    }

                });
                // Same first-page and later-page split as the circle variant, keyed on the cursor
                // argument.
                if("-1".equals(lastId)) {
                    if(bean != null && bean.size() > 0) {
                        refreshLayout.setHasNoMoreData(false);
                        refreshLayout.setPullUpToLoadEnable(true);
                        MarketActivity.this.lastId = bean.get(bean.size()-1).getId();
                        adapter.setData(bean, MarketItemAdapter.SourceType.FILTER, false);
                        showContent(multiStateView);
                    } else {
                        showEmpty(multiStateView);
                    }
                } else {
                    if(bean != null && bean.size() > 0) {
                        MarketActivity.this.lastId = bean.get(bean.size() -1 ).getId();
                        adapter.setData(bean, MarketItemAdapter.SourceType.FILTER, true);
                        refreshLayout.setHasNoMoreData(false);
                        showContent(multiStateView);
                    } else {
                        // There is no more data after an empty later page, so pull-up stays off
                        // until the next first-page result.
                        refreshLayout.setHasNoMoreData(true);
                        refreshLayout.setPullUpToLoadEnable(false);
                    }
                }
            }
        }).loadMarketList(lastId);
    }

    /**
     * Maps an empty or null id to "-1" and returns any other id unchanged, so "42" stays "42".
     */
    private String toCursor(String str) {
        if(TextUtils.isEmpty(str)) {
            return "-1";
        }
        return str;
    }

    /**
     * Opens the detail screen for the adapter row at position. The bundle carries the post id and
     * author id, and the intent adds the comment flag and type 2.
     */
    private void openDetail(int position, boolean isComment) {
        PostListEntity entity = adapter.getItem(position);
        Intent intent = new Intent(activityContext, MarkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", entity.getId());
        bundle.putSerializable("targetUserId", entity.getUserId());
        intent.putExtras(bundle);
        // The extra key is spelled "is_commetn" and is passed as written.
        intent.putExtra("is_commetn", isComment);
        intent.putExtra("type", 2);
        // Request code 666 routes the detail result to the flag chain in onActivityResult.
        startActivityForResultWithIntent(intent, 666);
    }

    /**
     * Does nothing before initData creates the adapter. Otherwise the adapter drops the row
     * matching itemId.
     */
    private void removeItem(String itemId) {
        if(adapter != null) {
            adapter.removeData(itemId);
        }
    }

    /**
     * Also guarded against a null adapter. The adapter matches the row to replace from the new
     * entity.
     */
    private void replaceItem(MarketItemEntity newEntity) {
        if(adapter != null) {
            adapter.replaceData(newEntity);
        }
    }

    /**
     * Every case resets lastId to "-1" before its loader runs, so each call starts from a first
     * page. The search text is read once at the start and shared by all cases.
     */
    private void loadBySource(GET_DATA_SOURCE source) {
        String title = searchEditText.getText().toString().trim();
        switch (source) {
            case ALL:
                lastId = "-1";
                // Only the ALL tab checks for empty text. BUY, SELL and DEAL always use the search
                // loaders, even with an empty keyword.
                if(TextUtils.isEmpty(title)) {
                    if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadMarketFirstPage(lastId);
                    } else {
                        loadCircleMarketFirstPage(lastId);
                    }
                } else {
                    if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadMarketList(lastId, "", "", title);
                    } else {
                        loadCircleMarket(lastId, "", "", title);
                    }
                }
                break;
            case BUY:
                lastId = "-1";
                if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadMarketList(lastId, "1", "", title);
                } else {
                    loadCircleMarket(lastId, "1", "", title);
                }
                break;
            case SELL:
                lastId = "-1";
                if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadMarketList(lastId, "0", "", title);
                } else {
                    loadCircleMarket(lastId, "0", "", title);
                }
                break;
            case DEAL:
                lastId = "-1";
                if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadMarketList(lastId, "", "1", title);
                } else {
                    loadCircleMarket(lastId, "", "1", title);
                }
                break;
            default:
                break;
        }
        // The highlights are set after the request has been sent, so exactly one of the four tabs
        // ends up selected for each enum value.
        tabAll.setSelected(source == GET_DATA_SOURCE.ALL);
        tabBuy.setSelected(source == GET_DATA_SOURCE.BUY);
        tabSale.setSelected(source == GET_DATA_SOURCE.SELL);
        tabOver.setSelected(source == GET_DATA_SOURCE.DEAL);
    }

    /**
     * Called from each list loader's onFinish. It closes the progress display and stops both the
     * pull-down and the pull-up spinner, whatever the result.
     */
    private void finishRefresh() {
        showSchedule();
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }
}
