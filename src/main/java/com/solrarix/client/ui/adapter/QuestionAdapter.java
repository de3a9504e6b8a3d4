/*
 * Shows a list of question texts where at most one can be selected at a time. Selection state is
 * kept by position in selectedMap, apart from the views. getView draws each row's background from
 * that map and attaches a click listener for the row. A click rewrites the map, redraws the list
 * and then reports the new state to QuestionSelectListener.
 */
package com.solrarix.client.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrarix.client.lib.entity.V5TextMessage;

import java.util.HashMap;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    private List<V5TextMessage> questions;
    /**
     * Keyed by list position. A position with no entry is treated as not selected.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    private LayoutInflater inflater;
    private QuestionSelectListener listener;
    private Activity activity;

    public QuestionAdapter(Activity activity, List<V5TextMessage> questions, QuestionSelectListener l) {
        this.questions = questions;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.listener = l;
        // Every existing position starts as unselected. Items added to the list later have no
        // entry until the next clear or click.
        for (int i=0; i<this.questions.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionViewHolder holder;
        V5TextMessage question = questions.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(app.ui.drawable.LayoutIds.v5_item_ques_text, parent, false);
            holder = new QuestionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }

        holder.textView.setText(question.getContent());
        // A new listener is attached on each bind, because a recycled row may now show a different
        // position.
        holder.textView.setOnClickListener(new QuestionClickListener(position));
        // The normal background is set first, so a recycled row that was selected before does not
        // keep the selected look.
        holder.textView.setBackgroundResource(app.ui.drawable.BackgroundIds.v5_ques_bg_normal);
        // The null check covers positions with no map entry, which would otherwise fail on
        // unboxing.
        if (selectedMap.get(position) != null && selectedMap.get(position)) {
            holder.textView.setBackgroundResource(app.ui.drawable.BackgroundIds.v5_ques_bg_select);
        }
        return convertView;
    }

    /**
     * Resets every current position to unselected and redraws, without notifying the listener.
     */
    public void clearSelection() {
        for (int i=0; i<questions.size(); i++) {
            selectedMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    class QuestionViewHolder {
        public TextView textView;

        public QuestionViewHolder(View v) {
            textView = v.findViewById(app.ui.drawable.ViewIds.id_ques_text);
        }
    }

    class QuestionClickListener implements View.OnClickListener {
        private int position;

        public QuestionClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            // A missing entry counts as unselected, so the first click on such a row selects it.
            boolean selectStatus = selectedMap.get(position)==null ? false : selectedMap.get(position);
            // All entries are cleared first, so selecting one row unselects any other. For
            // example, clicking row 2 while row 0 is selected leaves only row 2 selected.
            for (int i=0; i<questions.size(); i++ ) {
                selectedMap.put(i, false);
            }
            // Toggles the clicked row. Clicking a row that is already selected leaves no row
            // selected.
            if (!selectStatus) {
                selectedMap.put(position, true);
            } else {
                selectedMap.put(position, false);
            }
            notifyDataSetChanged();
            if (listener != null) {
                // Passes the new state, which is true when the row became selected and false when
                // it was deselected.
                listener.onQuestionSelected(v, position, !selectStatus);
            }
        }
    }

    public interface QuestionSelectListener {
        void onQuestionSelected(View v, int position, boolean select);
    }
}
