/*
 * Builds a document number from linked lists and returns it to the caller under "docNumber".
 * Categories and years load when the screen opens; picking a category loads its words, and picking
 * a word loads its serial numbers. The chosen word text, year and serial are held in fields, and
 * each word, year or serial pick rewrites the preview label from them. Confirm returns the label
 * only once all three parts are set.
 */
package com.pelnevel.android.lyyd.oa.selector.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.search.OaSelectorManager;
import com.pelnevel.android.lyyd.oa.selector.adapter.DocNumCategoryAdapter;
import com.pelnevel.android.lyyd.oa.selector.adapter.DocNumSerialAdapter;
import com.pelnevel.android.lyyd.oa.selector.adapter.DocNumWordAdapter;
import com.pelnevel.android.lyyd.oa.selector.adapter.DocNumYearAdapter;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumCategory;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumSerialNo;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumWord;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumYear;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

import java.util.ArrayList;

/**
 * <p>文号选择器页面</p>
 */
public class DocNumberActivity extends BaseActivityEx {
    private ListView categoryList;
    private ListView wordList;
    private ListView yearList;
    private ListView serialList;
    private TextView confirmButton;
    private TextView docNumberText;

    private TextView wordTagText;
    private TextView yearTagText;
    private TextView serialTagText;

    private DocNumCategoryAdapter categoryAdapter;
    private DocNumWordAdapter wordAdapter;
    private DocNumYearAdapter yearAdapter;
    private DocNumSerialAdapter serialAdapter;

    private OaSelectorManager requester;

    /**
     * Parts of the number picked so far; each is null until picked, and serialNumber returns to
     * null on every word change.
     */
    private String wordText;
    private String year;
    private String serialNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_docnumber;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder container) {
        super.onToolbarCreated(container);
        container.setTitle("选择");
    }

    @Override
    public void initListeners() {
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getCheckedItemPosition gives a row only when the list is in single-choice mode;
                // otherwise it returns INVALID_POSITION and no words load. The row's id is what
                // loadWords requests by.
                int pos = categoryList.getCheckedItemPosition();//获取当前选择项，如果你在ListView中使用了setSelected方法，在这无法获取到选中项
                Log.e("分类选中的位置为", "" + pos);
                if (ListView.INVALID_POSITION != pos) {
                    DocNumCategory.Entity item = (DocNumCategory.Entity) parent.getAdapter().getItem(pos);
                    // A new category does not clear wordText or serialNumber, so the label keeps
                    // the old word until a word from the new list is picked.
                    loadWords(item.id);
                } else {
                    Log.e("分类选中的位置为", "位置无效");
                }
            }
        });

        wordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = wordList.getCheckedItemPosition();//获取当前选择项，如果你在ListView中使用了setSelected方法，在这无法获取到选中项
                Log.e("字号选中的位置为", "" + pos);
                if (ListView.INVALID_POSITION != position) {
                    DocNumWord.Entity item = (DocNumWord.Entity) parent.getAdapter().getItem(pos);
                    // The serial request is replaced on each word change, and the serial chosen
                    // for the old word is dropped.
                    loadSerials(item.id);
                    // The word's text goes into the number, while its id keys the serial request.
                    wordText = item.text;
                    serialNumber = null;
                    // Clearing the serial list's choices removes its check mark so it matches the
                    // reset field.
                    serialList.clearChoices();
                } else {
                    Log.e("字号选中的位置为", "位置无效");
                }
                updateDocNumberText();
            }
        });

        yearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = yearList.getCheckedItemPosition();//获取当前选择项，如果你在ListView中使用了setSelected方法，在这无法获取到选中项
                if (ListView.INVALID_POSITION != position) {
                    DocNumYear item = (DocNumYear) parent.getAdapter().getItem(pos);
                    // The year is turned into text so the confirm check and the label treat it
                    // like the other parts.
                    year = String.valueOf(item.year);
                } else {
                    Log.e("字号选中的位置为", "位置无效");
                }
                updateDocNumberText();
            }
        });

        serialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = serialList.getCheckedItemPosition();//获取当前选择项，如果你在ListView中使用了setSelected方法，在这无法获取到选中项
                Log.e("编号选中的位置为", "" + pos);
                if (ListView.INVALID_POSITION != position) {
                    DocNumSerialNo.Entity item = (DocNumSerialNo.Entity) parent.getAdapter().getItem(pos);
                    serialNumber = item.text;
                } else {
                    Log.e("编号选中的位置为", "位置无效");
                }
                updateDocNumberText();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three parts must be non-empty; if one is missing a short toast appears and
                // the screen stays open.
                if (TextUtils.isEmpty(wordText) || TextUtils.isEmpty(year) ||
                        TextUtils.isEmpty(serialNumber)) {
                    YBGToastUtil.showInfoWithDuration(activityContext, "请选择完整的文号", Toast.LENGTH_SHORT);
                    return;
                }
                Intent intent = new Intent();
                // The label's own text is returned, prefix included: "文号：" followed by word, year
                // and serial separated by spaces.
                intent.putExtra("docNumber", docNumberText.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void initData() {
        categoryList = (ListView) findView(R.id.doc_number_items);
        wordList = (ListView) findView(R.id.doc_number_zihao);
        yearList = (ListView) findView(R.id.doc_number_niandu);
        serialList = (ListView) findView(R.id.doc_number_bianhao);
        confirmButton = (TextView) findView(R.id.doc_number_sure);
        docNumberText = (TextView) findView(R.id.doc_number_text);
        wordTagText = (TextView) findView(R.id.tag_zihao);
        yearTagText = (TextView) findView(R.id.tag_niandu);
        serialTagText = (TextView) findView(R.id.tag_bianhao);
        categoryAdapter = new DocNumCategoryAdapter();
        wordAdapter = new DocNumWordAdapter();
        yearAdapter = new DocNumYearAdapter();
        serialAdapter = new DocNumSerialAdapter();
        categoryList.setAdapter(categoryAdapter);
        wordList.setAdapter(wordAdapter);
        yearList.setAdapter(yearAdapter);
        serialList.setAdapter(serialAdapter);
        requester = new OaSelectorManager();

        // Categories and years depend on no other pick, so both requests start at once; words and
        // serials wait for a click.
        loadCategories();
        loadYears();
    }

    private void loadCategories() {
        // Only the success case is handled here; it replaces the category rows.
        requester.setDocNumCategoryCallback(new ResultAdapter<DocNumCategory>(DocNumCategory.class) {
            @Override
            public void onSuccess(String code, String message, String data, DocNumCategory docNumCategory, Object tag) {
                categoryAdapter.setData(docNumCategory);
            }
        }).loadDocNumCategories();
    }

    private void loadWords(String orgCode) {
        requester.setDocNumWordCallback(new ResultAdapter<DocNumWord>(DocNumWord.class) {
            @Override
            public void onSuccess(String code, String message, String data, DocNumWord docNumWord, Object tag) {
                wordAdapter.setData(docNumWord);
            }
        }).loadDocNumWords(orgCode);
    }

    private void loadYears() {
        // Years use ResponseAdapter, which hands a list of DocNumYear to onSuccess, where the
        // other loads get one parsed object.
        requester.setDocNumYearCallback(new ResponseAdapter<DocNumYear>(DocNumYear.class) {
            @Override
            public void onSuccess(String code, String message, String data, ArrayList<DocNumYear> docNumYears, Object tag) {
                yearAdapter.setData(docNumYears);
            }
        }).loadDocNumYears();
    }

    private void loadSerials(String wordId) {
        // Setting a new callback before each request means only the latest word's serials fill the
        // list.
        requester.setDocNumSerialNoCallback(new ResultAdapter<DocNumSerialNo>(DocNumSerialNo.class) {
            @Override
            public void onSuccess(String code, String message, String data, DocNumSerialNo docNumSerialNo, Object tag) {
                serialAdapter.setData(docNumSerialNo);
            }
        }).loadDocNumSerialNos(wordId);
    }

    private void updateDocNumberText() {
        // String.format prints a part not yet picked as "null": with a word picked and no year or
        // serial, the label reads "文号：<word> null null". The confirm check keeps that text from
        // being returned.
        docNumberText.setText(String.format("文号：%s %s %s", wordText, year, serialNumber));
    }

    @Override
    protected void onDestroy() {
        if (requester != null) {
            // requester is created only in initData, so it can be null here.
            requester.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Reads nothing from the intent.
        return true;
    }

}
