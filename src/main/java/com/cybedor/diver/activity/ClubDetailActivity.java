/*
 * Shows one club's details from the ClubBean passed in the intent: its name as the title, its
 * cover photo in the logo view, its remark and five information rows.
 */
package com.cybedor.diver.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ClubBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.view.TitleView;

public class ClubDetailActivity extends BaseBroadcastActivity {

	private TitleView titleView;
	
	private TextView nameText,infoOne,infoTwo,infoThree,infoFour,infoFive;
	
	private ImageView logoView;
	
	private ClubBean club;
	
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_club_detail;
	}

	@Override
	protected void initViews() {
		titleView =(TitleView)findViewById(R.id.title_view);
		nameText = (TextView)findViewById(R.id.tv_club_name);
		logoView = (ImageView)findViewById(R.id.image_logo);
		
		infoOne = (TextView)findViewById(R.id.tv_club_info_one);
		infoTwo = (TextView)findViewById(R.id.tv_club_info_two);
		infoThree = (TextView)findViewById(R.id.tv_club_info_three);
		infoFour = (TextView)findViewById(R.id.tv_club_info_four);
		infoFive = (TextView)findViewById(R.id.tv_club_info_five);
		
	}

	@Override
	protected void initListeners() {
		// The club must be present in the intent; each row appends the club's value to the label
		// text the layout already holds, e.g. the address row's label followed by the address.
		club = getIntent().getParcelableExtra(getString(R.string.source_club_key));
		
		titleView.setTitle(club.getName());
		ImageDisplay.displayScaled(logoView, 0, club.getCoverPhoto(), (ImageView.ScaleType) null);
		nameText.setText(club.getRemark());
		infoOne.setText(infoOne.getText()+club.getAddress());
		infoTwo.setText(infoTwo.getText()+club.getQq());
		infoThree.setText(infoThree.getText()+club.getContacts());
		infoFour.setText(infoFour.getText()+club.getTel());
		infoFive.setText(infoFive.getText()+club.getMail());
		
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
	}

}
