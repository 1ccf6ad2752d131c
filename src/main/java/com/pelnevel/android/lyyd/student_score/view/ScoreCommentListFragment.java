/*
 * Shows a text passed in at creation together with a close icon, and forwards close taps to a
 * listener that the host sets. newInstance stores the text in the arguments Bundle, onCreate reads
 * it back, and onViewCreated puts it on the view. The listener is a plain field, so it is lost
 * when the system recreates the fragment and must be set again.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnevel.android.lyyd.student_score.R;

public class ScoreCommentListFragment extends Fragment {
    private String content;
    private TextView contentView;
    private ImageView closeButton;
    private View.OnClickListener closeListener;

    /**
     * The text goes into the arguments because they survive fragment recreation, which a
     * constructor parameter would not.
     */
    public static ScoreCommentListFragment newInstance(String content) {
        ScoreCommentListFragment fragment = new ScoreCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, content stays null and the text view shows nothing.
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_score_comment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = (ImageView) view.findViewById(R.id.imgClose);
        contentView = (TextView) view.findViewById(R.id.tvContent);

        contentView.setText(content);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setOnCloseListener is called are ignored.
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
            }
        });
    }
}
