/*
 * Lets the user pick one department and one or more grid items, then returns them to the caller.
 * initData builds the grid adapter, presenter and department dialog and starts loadDepartments,
 * which fills the dialog once the list arrives. Choosing a department or toggling a grid item
 * recomputes whether submit is enabled, which needs a department label and at least one selected
 * item. Submit returns the department as "bjData" and the comma-joined items as "djj" with
 * RESULT_OK.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseFilterAdapter;
import com.pelnevel.android.lyyd.supervise.entity.DepartmentList;
import com.pelnevel.android.lyyd.supervise.presenter.SupervisePresenter;
import com.pelnevel.android.lyyd.supervise.widget.SuperviseFilterDialog;

import java.util.ArrayList;

public class SuperviseFilterActivity extends BaseActivityEx
{
    private TextView tvSchool;
    private TextView tvMajor;
    private TextView tvSubmit;
    private GridView gridView;
    private SupervisePresenter supervisePresenter;
    private SuperviseFilterAdapter superviseFilterAdapter;
    private SuperviseFilterDialog superviseFilterDialog;
    private String selectedItems;

    @Override
    public boolean handleIntent(Intent data)
    {
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder)
    {
        super.onToolbarCreated(holder);
        holder.setTitle("搜索");
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.mobile_campus_supervise_activity_supervise_filter;
    }

    @Override
    public String getPageName()
    {
        return null;
    }

    /**
     * Uses tvSchool, the adapter and the dialog created in initData, so initData must run first or
     * these calls hit null fields.
     */
    @Override
    public void initListeners()
    {
        tvSchool.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //弹窗
                if (superviseFilterDialog != null)
                {
                    superviseFilterDialog.show();
                }
            }
        });

        tvMajor.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        //部门选中的回调
        superviseFilterDialog.setDepartmentSelectListener(new SuperviseFilterDialog.DepartmentSelectListener()
        {
            @Override
            public void onDepartmentSelected(DepartmentList selected)
            {
                // Kept in a field because submit reads it later; the school label alone does not
                // carry the department code.
                selectedDepartment = selected;
                tvSchool.setText(selected.BMMC);
                // Only the item count is checked here because tvSchool was just filled; with no
                // grid item selected, submit stays disabled.
                if (superviseFilterAdapter.getSelected().size() > 0)
                {
                    tvSubmit.setEnabled(true);
                }
                else
                {
                    tvSubmit.setEnabled(false);
                }
            }
        });

        superviseFilterAdapter.setOnChecListener(new SuperviseFilterAdapter.OnCheckListener()
        {
            @Override
            public void onItemChecked(int position, View view)
            {
                // Rebuilds the whole string from the adapter's current selection on every check,
                // so unchecking an item also removes it.
                SpannableStringBuilder strBuilder = new SpannableStringBuilder();
                for (int i = 0; i < superviseFilterAdapter.getSelected().size(); i++)
                {
                    strBuilder.append(superviseFilterAdapter.getSelected().get(i));
                    // A comma goes between entries but not after the last one, so selected "1" and
                    // "3" give "1,3".
                    if (i != superviseFilterAdapter.getSelected().size() - 1)
                    {
                        strBuilder.append(",");
                    }
                }
                selectedItems = strBuilder.toString();
                // Submit needs both a selection and a non-blank department label; trim makes a
                // label of only spaces count as blank.
                if (superviseFilterAdapter.getSelected().size() > 0 && !TextUtils.isEmpty(tvSchool.getText().toString().trim()))
                {
                    tvSubmit.setEnabled(true);
                }
                else
                {
                    tvSubmit.setEnabled(false);
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                // putExtra resolves to the Parcelable overload because DepartmentList implements
                // Parcelable.
                intent.putExtra("bjData", selectedDepartment);
                // This is null if no grid item was ever checked, since selectedItems is only set
                // in onItemChecked.
                intent.putExtra("djj",selectedItems);

                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void initData()
    {
        tvSchool = findViewById(R.id.tvSchool);
        tvMajor = findViewById(R.id.tvMajor);
        gridView = findViewById(R.id.gridView);
        tvSubmit = findViewById(R.id.superviseSubmit);
        superviseFilterAdapter = new SuperviseFilterAdapter();
        gridView.setAdapter(superviseFilterAdapter);
        supervisePresenter = new SupervisePresenter();
        superviseFilterDialog = new SuperviseFilterDialog(activityContext);

        // Started after the dialog exists, because the success callback writes the list straight
        // into it.
        loadDepartments();
    }

    private DepartmentList selectedDepartment;
    /**
     * 加载部门
     */
    private void loadDepartments()
    {
        supervisePresenter.setDepartmentListCallback(new ResponseAdapter<DepartmentList>(DepartmentList.class){
            @Override
            public void onSuccess(String statusCode, String message, String dataType, ArrayList<DepartmentList> resultData, Object userState)
            {
                //填入部门数据
                superviseFilterDialog.setDepartmentList(resultData);
            }
        }).getDepartmentList();
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismissing a dialog that is still open before the window goes away avoids Android's
        // leaked-window error when the activity is destroyed.
        if (superviseFilterDialog != null && superviseFilterDialog.isShowing())
        {
            superviseFilterDialog.dismiss();
        }
    }
}
