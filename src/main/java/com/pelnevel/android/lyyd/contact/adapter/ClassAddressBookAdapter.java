/*
 * Binds ClassAddressBook entries into an indexed RecyclerView list through IndexableAdapter, which
 * asks for title holders for the index headers and content holders for the entries. Each entry row
 * shows the first character of XM on a circle whose background follows XB, then XM in full, then a
 * phone number taken from BDSJH or, when that is empty, from SJHM. The phone and message icons are
 * hidden when no number resolves. Taps on the phone icon go to the PhoneClickListener given to
 * setListener, which is read at click time, so it can be set before or after binding.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.entity.ClassAddressBook;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ClassAddressBookAdapter extends IndexableAdapter<ClassAddressBook> {
    private PhoneClickListener listener;

    public ClassAddressBookAdapter() {
    }

    /**
     * Null or empty gender is turned into "" first, because a switch on a null String throws
     * NullPointerException; "" then falls to the default and gets gender_unknown.
     */
    private void setGenderBackground(String gender, TextView textView) {
        if (TextUtils.isEmpty(gender)) {
            gender = "";
        }

        switch (gender) {
            case "男":
                textView.setBackgroundResource(R.drawable.gender_man);
                break;

            case "女":
                textView.setBackgroundResource(R.drawable.gender_woman);
                break;

            default:
                textView.setBackgroundResource(R.drawable.gender_unknown);
                break;
        }
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because the library passes this method the holders made by
        // onCreateTitleViewHolder.
        final TitleViewHolder titleHolder = (TitleViewHolder) holder;
        titleHolder.tvTitle.setText(indexTitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_contact_view_classaddressbook, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_contact_item_class_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final ClassAddressBook entity) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;

        int position = 0;

        // Looks up the entity's position; the result is not used
        for (int size = getItems().size(); position < size; ++position) {
            if (getItems().get(position) == entity)
                break;
        }

        if (!TextUtils.isEmpty(entity.XM)) {
            // substring(0, 1) takes the first UTF-16 char, so an XM of "Ab" shows "A".
            contactViewHolder.icon.setText(entity.XM.substring(0, 1));

            setGenderBackground(entity.XB, contactViewHolder.icon);
        } else {
            // The icon text is cleared so a recycled holder does not keep the previous row's
            // initial.
            contactViewHolder.icon.setText("");
            setGenderBackground(entity.XB, contactViewHolder.icon);
        }

        contactViewHolder.tvName.setText(entity.XM);

        String phoneNum;

        // BDSJH wins when non-empty; with BDSJH empty and SJHM "123", phoneNum is "123"; with both
        // empty, phoneNum is empty or null and the number and icons below are hidden.
        if (TextUtils.isEmpty(entity.BDSJH)) {
            phoneNum = entity.SJHM;
        } else {
            phoneNum = entity.BDSJH;
        }

        if (!TextUtils.isEmpty(phoneNum)) {
            contactViewHolder.tvSub.setVisibility(View.VISIBLE);
        } else {
            contactViewHolder.tvSub.setVisibility(View.GONE);
        }

        contactViewHolder.tvSub.setText(phoneNum);
        contactViewHolder.tvSub.setEnabled(false);

        if (TextUtils.isEmpty(phoneNum)) {
            contactViewHolder.imgMsg.setVisibility(View.GONE);
            contactViewHolder.imgPhone.setVisibility(View.GONE);
        } else {
            contactViewHolder.imgMsg.setVisibility(View.VISIBLE);
            contactViewHolder.imgPhone.setVisibility(View.VISIBLE);
        }

        // The final copy lets the anonymous listener capture this row's number.
        final String clickPhone = phoneNum;

        // The click listener is set again on every bind, so a recycled view reports the number of
        // the row it now shows; the null check covers the case where setListener was never called.
        contactViewHolder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhoneClick(v, clickPhone);
                }
            }
        });
    }

    public void setListener(PhoneClickListener listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the tapped view and the number resolved from BDSJH or SJHM.
     */
    public interface PhoneClickListener {
        void onPhoneClick(View v, String phoneNum);
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // The id comes from the report.baseapp module's R class, so the title layout must
            // contain a view with that id.
            tvTitle = ((TextView) itemView.findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.tvTitle));
        }
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        TextView tvSub;

        TextView icon;

        ImageView img;

        ImageView imgMsg;

        ImageView imgPhone;

        /**
         * Child views are looked up once here so that binding does not search the view tree again.
         */
        public ContactViewHolder(View view) {
            super(view);
            this.img = (ImageView) view.findViewById(R.id.img);
            this.tvName = (TextView) view.findViewById(R.id.tvName);
            this.tvSub = (TextView) view.findViewById(R.id.tvSub);
            this.icon = (TextView) view.findViewById(R.id.icon);
            this.imgMsg = (ImageView) view.findViewById(R.id.imgMsg);
            this.imgPhone = (ImageView) view.findViewById(R.id.imgPhone);
        }
    }
}
