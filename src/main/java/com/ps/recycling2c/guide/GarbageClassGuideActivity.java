/*
 * Drives a garbage-search screen with two panes that setVisibile switches between: a default pane
 * with search history and hot words, and a search pane with keyword results. Typed or submitted
 * text, a tapped history chip, an event-bus keyword and a word recognised from a camera or gallery
 * photo all lead into searchReq, which asks the SearchPresenter for matches to tempSearchText. The
 * presenter answers through handleOnSuccess or handleOnFailed, and a flag string picks the branch:
 * hot words fill the grid, results fill the keyword list and are recorded in history, and a
 * recognised word is fed back into searchReq. mPresenter is created in onCreate by reqTop10Keyword
 * and released in onDestroy, so every search and photo path needs that order.
 */
package com.ps.recycling2c.guide;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.KeyboardUtils;
import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.HotkeyResp;
import com.ps.recycling2c.bean.resp.SearchKeyResp;
import com.ps.recycling2c.contract.CallbackView;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.guide.adapter.HotKeyAdapter;
import com.ps.recycling2c.guide.adapter.SearchKeyAdapter;
import com.ps.recycling2c.guide.utils.FlowAdapter;
import com.ps.recycling2c.guide.utils.FlowLayoutManager;
import com.ps.recycling2c.guide.utils.SearchRecordManager;
import com.ps.recycling2c.guide.utils.SpaceItemDecoration;
import com.ps.recycling2c.presenter.SearchPresenter;
import com.ps.recycling2c.throwrubbish.dialog.GarbageDialogs;
import com.ps.recycling2c.view.TakePhotoPanel1;

import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾分类指引 - 主界面
 */
public class GarbageClassGuideActivity extends BaseActivity implements CallbackView.CallbackPresenter {

    /**
     * Supplies the title text to the base class, although onCreate hides the title bar with
     * setupHideTitleBar.
     */
    @Override
    protected String getTitleContent() {
        return "垃圾搜索";
    }

    @BindView(R.id.index_search_et)
    EditText mSearchEt;
    @BindView(R.id.search_voice_iv)
    ImageView mRecordBtn;
    /**
     * Bound to the photo-search icon; it is hidden together with the voice icon while the box
     * holds text.
     */
    @BindView(R.id.search_photo_iv)
    ImageView mLocationTv;
    @BindView(R.id.search_delete_iv)
    ImageView mDeleteBtn;
    @BindView(R.id.default_lay)
    NestedScrollView mDefaultLay;
    @BindView(R.id.search_history_list)
    RecyclerView mSearchHistoryView;
    @BindView(R.id.delete_history_data)
    TextView mDeleteHistoryTv;
    @BindView(R.id.hot_search_list)
    RecyclerView mHotSearchView;
    @BindView(R.id.keyword_list_lay)
    LinearLayout mSearchLay;
    @BindView(R.id.keyword_list_view)
    RecyclerView mKeywordSearchListView;
    @BindView(R.id.history_type)
    TextView mHistoryType;
    @BindView(R.id.tv_empty_list_tips)
    TextView mEmptyListTipsTv;
    @BindView(R.id.btn_cancel)
    TextView mCancelBtn;
    private HotKeyAdapter mHotKeyAdapter;
    private SearchKeyAdapter mKeyWordAdapter;
    private boolean isIgnoreEdit;
    /**
     * Keyword of the search in flight or last shown. showKeywordAddress renders results only while
     * it is non-empty, and showSearchHistory saves it to history.
     */
    private String tempSearchText;
    /**
     * Set in reqTop10Keyword and nulled in onDestroy; searches and photo recognition call it
     * directly.
     */
    private CallbackView mPresenter;
    /**
     * Last non-null result list. onTextChanged shows the "no records" tip while it is empty, and
     * the delete button clears it.
     */
    private List<SearchKeyResp> keywordTempList;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_garbage_class_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        setupDividerLineVisible(false);
        hideTitleShadow();
        setupHideTitleBar();
        // initView must run before reqTop10Keyword, because the hot-word callback fills
        // mHotKeyAdapter, which initView creates.
        initView();
        reqTop10Keyword();
        showSearchHistory();
        // The keyboard's search action submits non-empty text, and the keyboard is hidden even
        // when the box is empty. Other actions return false so the default handling still runs.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String editText = mSearchEt.getText().toString();
                    if (StringUtils.isNotEmpty(editText)) {
                        tempSearchText = editText;
                        searchReq(tempSearchText);
                    }
                    KeyboardUtils.hideSoftInput(GarbageClassGuideActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    private void reqTop10Keyword() {
        // The presenter is created even when offline, so later searches and photo recognition
        // still have it; only the hot-word request depends on the network.
        mPresenter = new SearchPresenter(this);
        if (NetworkUtils.isNetworkAvailable()) {
            mPresenter.loadCallback();
        } else {
            ToastUtils.show(this, "连接失败，请检查网络后再试.");
        }
    }

    private void initView() {
        // Hot words are laid out in a two-column grid, and keyword results in a single list.
        mHotSearchView.setLayoutManager(new GridLayoutManager(this, 2));
        mKeywordSearchListView.setLayoutManager(new LinearLayoutManager(this));
        mHotKeyAdapter = new HotKeyAdapter();
        mKeyWordAdapter = new SearchKeyAdapter();
        mHotSearchView.setAdapter(mHotKeyAdapter);
        mKeywordSearchListView.setAdapter(mKeyWordAdapter);

        // Tapping a hot word opens the detail page with the word in EXTRA_NAME and returns to the
        // default pane. Tapping a keyword result opens the same page with the result's name but
        // leaves the search pane showing.
        mHotKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                HotkeyResp item = (HotkeyResp) baseQuickAdapter.getItem(i);
                Intent intent = new Intent(GarbageClassGuideActivity.this, GarbageClassGuideInfoActivity.class);
                intent.putExtra("EXTRA_NAME", item.getWord());
                ActivityUtils.startActivity(GarbageClassGuideActivity.this, intent, false);
                hideSearchMode();
            }
        });
        mKeyWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                SearchKeyResp item = (SearchKeyResp) baseQuickAdapter.getItem(i);
                Intent intent = new Intent(GarbageClassGuideActivity.this, GarbageClassGuideInfoActivity.class);
                intent.putExtra("EXTRA_NAME", item.getName());
                ActivityUtils.startActivity(GarbageClassGuideActivity.this, intent, false);
            }

        });
    }

    /**
     * A value of 0 shows the default pane; any other value shows the search pane (callers pass 8).
     */
    private void setVisibile(int i) {
        if (i == 0) {
            mDefaultLay.setVisibility(View.VISIBLE);
            mSearchLay.setVisibility(View.GONE);
        } else {
            mDefaultLay.setVisibility(View.GONE);
            mSearchLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fires on every edit, including setText calls made by this class before searchReq. Non-empty
     * text swaps the voice and photo icons for the delete icon and shows the search pane, with the
     * "no records" tip until a result list has arrived. Empty text restores the icons and goes
     * through hideSearchMode.
     */
    @OnTextChanged(R.id.index_search_et)
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence != null && charSequence.length() != 0) {
            mRecordBtn.setVisibility(View.GONE);
            mLocationTv.setVisibility(View.GONE);
            mDeleteBtn.setVisibility(View.VISIBLE);
            setVisibile(8);
            if (ListUtils.isEmpty(keywordTempList)) {
                setSearchLayNoData();
            }
        } else {
            mRecordBtn.setVisibility(View.VISIBLE);
            mLocationTv.setVisibility(View.VISIBLE);
            mDeleteBtn.setVisibility(View.GONE);
            hideSearchMode();
        }
    }

    /**
     * The four search-pane states below either show the tip text with the result list hidden, or
     * show only the list.
     */
    private void setSearchLayNetError() {
        mEmptyListTipsTv.setText("连接异常，请确保网络正常.");
        mEmptyListTipsTv.setVisibility(View.VISIBLE);
        mKeywordSearchListView.setVisibility(View.GONE);
    }

    private void setSearchLayLoading() {
        mEmptyListTipsTv.setText("搜索中，请稍后.");
        mEmptyListTipsTv.setVisibility(View.VISIBLE);
        mKeywordSearchListView.setVisibility(View.GONE);
    }

    private void setSearchLayNoData() {
        mEmptyListTipsTv.setText("暂无记录");
        mEmptyListTipsTv.setVisibility(View.VISIBLE);
        mKeywordSearchListView.setVisibility(View.GONE);
    }

    private void setSearchShowDataView() {
        mEmptyListTipsTv.setVisibility(View.GONE);
        mKeywordSearchListView.setVisibility(View.VISIBLE);
    }

    /**
     * When offline, the search pane opens with the network-error tip and no request is sent.
     * Otherwise the loading tip is set first. An empty keyword then returns to the default pane,
     * with that tip left in the hidden pane. A non-empty keyword is stored and sent.
     */
    private void searchReq(String keyword) {
        if (!NetworkUtils.isNetworkAvailable()) {
            setVisibile(8);
            setSearchLayNetError();
            return;
        }
        setSearchLayLoading();
        if (StringUtils.isEmpty(keyword)) {
            tempSearchText = "";
            setVisibile(0);
        } else {
            setVisibile(8);
            tempSearchText = keyword;
            requestSearchByKeyword();
        }
    }

    private void requestSearchByKeyword() {
        // Results are handled by handleOnSuccess under FLAG_SEARCH_KEY_LIST.
        mPresenter.showCallbackMessage(tempSearchText);
    }

    @OnClick({R.id.btn_cancel, R.id.search_delete_iv, R.id.search_voice_iv, R.id.search_photo_iv, R.id.history_type, R.id.delete_history_data})
    public void onClickEvent(View view) {
        // Every listed click, including cancel, does nothing unless LoginChecker passes.
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.search_delete_iv:
                // The cached list is dropped before the text is cleared. The next typed text then
                // shows the "no records" tip until fresh results arrive, and setText("") itself
                // goes through onTextChanged back to the default pane.
                keywordTempList = null;
                mSearchEt.setText("");
                break;
            case R.id.search_voice_iv:
                ActivityUtils.startActivity(this, GarbageVoiceGuideActivity.class, false);
                hideSearchMode();
                break;
            case R.id.search_photo_iv:
                openCamera();
                break;
            case R.id.history_type:
                // The label alternates between 展开 and 隐藏. While it reads 展开, a tap unfolds the
                // flow layout and relabels it 隐藏; otherwise the layout folds back to its two-line
                // limit. notifyDataSetChanged re-lays the chips after either change.
                if (extandState()) {
                    mHistoryType.setText("隐藏");
                    if (flowLayoutManager != null) flowLayoutManager.unfold();
                    if (mFlowAdapter != null) mFlowAdapter.notifyDataSetChanged();
                } else {
                    mHistoryType.setText("展开");
                    if (flowLayoutManager != null) flowLayoutManager.fold();
                    if (mFlowAdapter != null) mFlowAdapter.notifyDataSetChanged();

                }
                break;
            case R.id.delete_history_data:
                GarbageDialogs.createClearHistoryDialog(this, new OnDialogButtonClickListener() {

                    @Override
                    public boolean onDialogButtonClick(SimpleMsgDialog dialog, int buttonId, Object extra) {
                        // History is cleared only on the YES button.
                        if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                            resetSearchHistory();
                        }
                        return false;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for the 展开 label; any other label counts as expanded, so the next tap
     * folds.
     */
    private boolean extandState() {
        if (mHistoryType.getText().equals("展开")) {
            return true;
        } else if (mHistoryType.getText().equals("隐藏")) {
            return false;
        }
        return false;
    }

    private void hideSearchMode() {
        // Clearing the keyword makes showKeywordAddress ignore responses that arrive later. For
        // example, if "battery" is submitted and the box is emptied before the reply, the reply
        // never fills the list.
        tempSearchText = "";
        setVisibile(0);
    }

    private void showKeywordAddress(Object object) {
        // A null response keeps this empty list and leaves keywordTempList unchanged. The adapter
        // gets the keyword before the data, presumably so rows match the current search term.
        List<SearchKeyResp> keywordListTemp = new ArrayList<>();
        if (object != null) {
            keywordListTemp = (List<SearchKeyResp>) object;
            keywordTempList = keywordListTemp;
        }
        if (!StringUtils.isEmpty(tempSearchText)) {
            mKeyWordAdapter.setKeywords(tempSearchText);
            mKeyWordAdapter.setNewData(keywordListTemp);
            setVisibile(8);
            if (!ListUtils.isEmpty(keywordListTemp)) {
                setSearchShowDataView();
            } else {
                setSearchLayNoData();
            }
        }
    }

    @Override
    public void handleOnSuccess(Object object, String flagStr) {
        // The flag picks the branch. A recognised image word is put into the box and searched. Hot
        // words replace the grid contents. A keyword result first saves the current keyword to
        // history and then renders the list.
        switch (flagStr) {
            case "FLAG_RECOGNITION_IMAGE":
                if (object != null) {
                    tempSearchText = (String) object;
                    mSearchEt.setText(tempSearchText);
                    searchReq(tempSearchText);
                }
                break;
            case "FLAG_QUERY_TOP_10_HOT_WORD":
                List<HotkeyResp> hotKeyList = (List<HotkeyResp>) object;
                mHotKeyAdapter.setNewData(hotKeyList);
                break;
            case "FLAG_SEARCH_KEY_LIST":
                showSearchHistory();
                showKeywordAddress(object);
                break;
        }
    }

    @Override
    public void handleOnFailed(String errorCode, String errorMsg, String flagStr) {
        // Failures for any other flag, including the hot-word query, are ignored.
        switch (flagStr) {
            case "FLAG_RECOGNITION_IMAGE":
                ToastUtils.show(this, errorMsg);
                break;
            case "FLAG_SEARCH_KEY_LIST":
                setSearchLayNoData();
                break;
        }
    }

    /**
     * Saves tempSearchText to SearchRecordManager and then reloads the stored records. It is
     * called on create, after each keyword result and after clearing. The history list and delete
     * button are hidden when no records remain.
     */
    public void showSearchHistory() {
        SearchRecordManager.put(tempSearchText);
        List<String> records = SearchRecordManager.get();
        if (ListUtils.isEmpty(records)) {
            mSearchHistoryView.setVisibility(View.GONE);
            mDeleteHistoryTv.setVisibility(View.GONE);
        } else {
            mDeleteHistoryTv.setVisibility(View.VISIBLE);
            mSearchHistoryView.setVisibility(View.VISIBLE);
            initRecordView(records);
        }
    }


    public void resetSearchHistory() {
        // The store is cleared and the chips emptied, then showSearchHistory reloads so the views
        // hide when nothing is left. That reload also saves the current tempSearchText again.
        SearchRecordManager.clear();
        if (mFlowAdapter != null) mFlowAdapter.setNewData(new ArrayList<String>());
        showSearchHistory();
        ToastUtils.show(this, "搜索历史已清除");
    }

    /**
     * Created lazily the first time history is non-empty and null until then, which is why the
     * history_type handler checks both before use.
     */
    private FlowLayoutManager flowLayoutManager;
    private FlowAdapter mFlowAdapter;

    private void initRecordView(List<String> records) {
        // The first call builds a flow layout limited to two lines, starting folded, with 5dp
        // spacing. Later calls only replace the data. The decoration is added inside this guard
        // because RecyclerView stacks every decoration added to it.
        if (mFlowAdapter == null) {
            flowLayoutManager = new FlowLayoutManager();
            flowLayoutManager.setMaxLines(2);
            flowLayoutManager.fold();
            mSearchHistoryView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
            mSearchHistoryView.setLayoutManager(flowLayoutManager);
            mSearchHistoryView.setAdapter(mFlowAdapter = new FlowAdapter());
        }
        mFlowAdapter.setNewData(records);
        // The listener is set again on each call, replacing the previous one. Tapping a chip puts
        // its text into the box and searches for it.
        mFlowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                String searchText = String.valueOf(baseQuickAdapter.getItem(i));
                mSearchEt.setText(searchText);
                searchReq(searchText);
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(getContext());
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    private void openCamera() {
        // onActivityResult handles request codes 100 and 110 for camera and gallery results.
        new TakePhotoPanel1(this).showPanel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: camera result, 110: gallery result
        if (requestCode == 100) {
            handleOnCameraResult(resultCode, data);
        } else if (requestCode == 110) {
            handleOnGalleryResult(resultCode, data);
        }
    }

    private void handleOnCameraResult(int resultCode, Intent data) {
        // Needs RESULT_OK and a non-empty photo_path extra before the path goes to the presenter.
        // Unlike the gallery path, there is no network check here.
        if (resultCode != RESULT_OK) {
            return;
        }
        String photoPath = data.getStringExtra("photo_path");
        if (StringUtils.isEmpty(photoPath)) {
            return;
        }
        mPresenter.showCallbackTip(photoPath);
    }

    /**
     * Resolves the picked content Uri to a file path through the MediaStore DATA column. An empty
     * cursor or missing column gives null, and processing stops.
     */
    private void handleOnGalleryResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        String imgPath;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return;
        }
        boolean hasRow = cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(projection[0]);
        //图片在的路径
        imgPath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
        // The cursor is closed before the path is checked, so it is released on every path that
        // reaches this point.
        cursor.close();
        if (StringUtils.isEmpty(imgPath)) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            mPresenter.showCallbackTip(imgPath);
        } else {
            ToastUtils.show(this, "连接失败，请检查网络后再试.");
        }
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy the presenter is released and nulled, so a later reference to it
        // fails fast instead of reaching a destroyed screen.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy2();
            mPresenter = null;
        }
    }

    private int dp2px(float dp) {
        // The result is truncated to int; for example, 5dp at a density of 2.0 gives 10px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()
        );
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // A keyword sent from another screen is put into the box and searched like typed text. An
        // empty keyword is ignored.
        if (message.key.equals("EVENT_NOTIFY_SEARCH_KEYWORD_KEY")) {
            Log.i("keyword", "keyword");
            String keyword = (String) message.data;
            if (StringUtils.isEmpty(keyword)) return;
            mSearchEt.setText(keyword);
            searchReq(keyword);
        }
    }


}
