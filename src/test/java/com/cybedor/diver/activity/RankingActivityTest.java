package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The divers' ranking: the board is ordered by dive count, the time tab's by minutes, and its top three fill the header. */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

	@Test
	public void boardsAreOrderedByDiveCountAndTimeWithTheTopThreeInTheHeader() throws Exception {
		StandIns.signInDiver("RankFirst");
		for (int i = 0; i < 4; i++) {
			AreaDSupport.addRecord("Reef " + i);
		}
		StandIns.signInDiver("RankSecond");
		for (int i = 0; i < 3; i++) {
			AreaDSupport.addRecord("Wall " + i);
		}
		StandIns.signInDiver("RankLong");
		AreaDSupport.addRecord(1000, "Deep Wall");
		StandIns.signInDiver("RankViewer");
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		AreaDSupport.await("the ranking", () -> ranking.weekList.size() >= 3);

		assertEquals("RankFirst", ranking.weekList.get(0).getNickName());
		assertEquals("RankSecond", ranking.weekList.get(1).getNickName());
		TextView first = (TextView) ranking.listView.findViewById(R.id.tv_ranking_1st_name);
		assertEquals("RankFirst", first.getText().toString());
		TextView score = (TextView) ranking.listView.findViewById(R.id.tv_ranking_1st_score);
		assertEquals("4 " + ranking.getString(R.string.ranking_type3), score.getText().toString());
		// The board's last entry dates it; its day heads the board.
		String day = ranking.weekList.get(ranking.weekList.size() - 1).getRanking().substring(0, 10);
		assertEquals(String.format(ranking.getString(R.string.ranking_date), day), ranking.headerTitle.getText().toString());

		// The time tab ranks by the minutes under water.
		ranking.listView.findViewById(R.id.tv_ranking_tab_monthly).performClick();
		AreaDSupport.await("the time ranking", () -> !ranking.monthList.isEmpty());
		assertEquals("RankLong", ranking.weekList.get(0).getNickName());
		assertEquals("RankFirst", ranking.weekList.get(1).getNickName());
		assertEquals("1000 " + ranking.getString(R.string.ranking_type4), score.getText().toString());
	}
}
