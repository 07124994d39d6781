package com.cybedor.diver.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cybedor.diver.R;

import java.util.ArrayList;

/** The filter button offers the kinds of the loaded competitions, all first; the one picked narrows the grid. */
class CompetitionFilterClickListener implements View.OnClickListener {
	final DiverCompetitionActivity activity;

	CompetitionFilterClickListener(DiverCompetitionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final ArrayList<String> kinds = activity.gridAdapter.getTypes();
		kinds.add(0, activity.getString(R.string.course_filter_all));
		new AlertDialog.Builder(activity).setItems(kinds.toArray(new String[0]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.gridAdapter.setType(which == 0 ? "" : kinds.get(which));
			}
		}).show();
	}
}
