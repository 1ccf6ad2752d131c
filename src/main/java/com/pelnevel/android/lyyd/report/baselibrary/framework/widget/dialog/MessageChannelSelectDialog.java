/*
 * Lets the user tick any number of message channels in a RecyclerView and then confirm or cancel.
 * The base constructor inflates the card, finds its views and creates the adapter; setChannels
 * then gives the adapter its list. Taps flip each bean's isSelect in place, and confirm hands the
 * whole list, selected and unselected alike, to the listener, which must filter by isSelect.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.noober.background.view.BLView;

import java.util.List;

public class MessageChannelSelectDialog extends AbstractBaseDialog {

    private CardView rootView;
    TextView         titleView;
    TextView         okView;
    TextView         cancelView;
    RecyclerView recyclerView;
    MessageChannelAdapter adapter;

    public OnChannelSelectedListener listener;

    /**
     * 构造方法
     */
    public MessageChannelSelectDialog(Context context, OnChannelSelectedListener listener) {
        super(context);
        // Set after super returns, so it is still null while createContentView runs; the click
        // handlers read it at click time instead.
        this.listener = listener;
    }

    @Override
    protected View createContentView() {
        if(rootView == null) {
            rootView = (CardView) getLayoutInflater().inflate(R.layout.dialog_message_channel_select, null);
            titleView = rootView.findViewById(R.id.tvTitle);
            okView = rootView.findViewById(R.id.tvOk);
            cancelView = rootView.findViewById(R.id.tvCancel);
            recyclerView = rootView.findViewById(R.id.mRecyclerView);

            adapter = new MessageChannelAdapter(getContext());
            recyclerView.setAdapter(adapter);
        }

        /* 设置确定按钮点击事件 */
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm does nothing and the dialog stays open.
                if(listener != null){
                    listener.onChannelsSelected(adapter.getDatas());
                    dismiss();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Taps outside the card no longer close the dialog; only the buttons or a back-key cancel
        // can.
        setCanceledOnTouchOutside(false);

        return rootView;
    }

    public void setChannels(List<MessageChannelBean> dataList){
        // The adapter exists from construction on, so this stores the list by reference and
        // redraws every row.
        if(adapter != null){
            adapter.setDatas(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    public class MessageChannelAdapter extends RecyclerView.Adapter<MessageChannelAdapter.ViewHolder> {

        private Context context;
        private List<MessageChannelBean> datas;

        public MessageChannelAdapter(Context context){
            this.context = context;
        }

        public List<MessageChannelBean> getDatas(){
            return this.datas;
        }

        public void setDatas(List<MessageChannelBean> datas){
            this.datas = datas;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_message_channel, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The bean and position are captured when the row is bound; each click flips that
            // bean's flag and rebinds the row so the selected state redraws.
            MessageChannelBean bean = datas.get(position);

            holder.selectView.setSelected(bean.isSelect());
            holder.contentText.setText(bean.getTerminalName());

            holder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setSelect(!bean.isSelect());
                    notifyItemChanged(position);
                }
            });

            // The whole row and the marker both toggle the same flag.
            holder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setSelect(!bean.isSelect());
                    notifyItemChanged(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            // datas stays null until setChannels runs, so the list must be set before the
            // RecyclerView counts its items.
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            private View divider;
            private LinearLayout selectLayout;
            private TextView contentText;
            private BLView selectView;

            public ViewHolder(View rootView){
                super(rootView);
                divider = rootView.findViewById(R.id.vLine);
                selectLayout = rootView.findViewById(R.id.llSelect);
                contentText = rootView.findViewById(R.id.tvContent);
                selectView = rootView.findViewById(R.id.vSelect);
            }
        }
    }

    public interface OnChannelSelectedListener {
        void onChannelsSelected(List<MessageChannelBean> results);
    }
}
