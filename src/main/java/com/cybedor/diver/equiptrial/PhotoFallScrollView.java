/*
 * A ScrollView takes one child, so init, which both constructors call, adds a vertical
 * LinearLayout and every card goes into that column. addReports keeps the reports list and the
 * column's views in step: each appended report gets exactly one inflated card, and clear empties
 * both together. Each card's click passes that report's writer, id and equipment to
 * TrialReportDetailsActivity with isSingle false.
 */
package com.cybedor.diver.equiptrial;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.TrialReport;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.IntentUtil;

import java.util.ArrayList;

/**
 * The trial reports of an equipment, one card each (cover, title, date); a card opens its
 * report.
 */
public class PhotoFallScrollView extends ScrollView {

	private LinearLayout column;
	final ArrayList<TrialReport> reports = new ArrayList<TrialReport>();

	public PhotoFallScrollView(Context context) {
		super(context);
		init(context);
	}

	public PhotoFallScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column);
	}

	/** Shows reports below the ones shown, or in their place when clear is set. */
	void addReports(ArrayList<TrialReport> page, boolean clear) {
		if (clear) {
			reports.clear();
			column.removeAllViews();
		}
		for (final TrialReport report : page) {
			reports.add(report);
			View card = LayoutInflater.from(getContext()).inflate(R.layout.item_common_row, column, false);
			// The second argument is the count of reports after this one was added. After a clear
			// the first card passes 1 and the next 2; without a clear the count continues from the
			// reports already shown.
			ImageDisplay.displayUrl((ImageView) card.findViewById(R.id.item_icon), reports.size(), report.getImageUrl());
			((TextView) card.findViewById(R.id.item_title)).setText(report.getTitle());
			((TextView) card.findViewById(R.id.item_subtitle)).setText(report.getContent());
			((TextView) card.findViewById(R.id.item_extra)).setText(report.getDate());
			// Each listener captures its own final report, so a card still opens the report it
			// shows after later pages are added.
			card.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isSingle", false);
					bundle.putString("userNo", report.getUserNo());
					bundle.putString("reportId", report.getId());
					bundle.putString("equipId", report.getEquipId());
					IntentUtil.start(getContext(), TrialReportDetailsActivity.class, bundle);
				}
			});
			column.addView(card);
		}
	}
}
