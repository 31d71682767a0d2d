/*
 * Screen shown when the network cannot be reached. onCreate inflates the layout, then init fills
 * the title bar with a fixed message, a visible back icon and a hidden right button. Tapping the
 * back icon finishes the activity.
 */
package cn.com.elrotor.mobile.base.tips;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.widget.FontTextView;

/**
 * 无网络自定义的提示页面
 *
 */
public class NoNetworkActivity extends Activity implements View.OnClickListener {
	private FontTextView tvCenter;
	private ImageView btn_left;
	private ImageButton btn_right;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_network);
		init();
	}
	private void init() {

		btn_left = findViewById(R.id.common_left);
		btn_right = findViewById(R.id.common_right);
		tvCenter = findViewById(R.id.common_center);
		tvCenter.setText("网络无法连接");


		btn_left.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the button's space in the layout, unlike GONE.
		btn_right.setVisibility(View.INVISIBLE);

		btn_left.setImageResource(R.mipmap.icon_back);

		btn_left.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the left button has this listener, and the id check stops any other view from
		// closing the screen.
		if (v.getId() == R.id.common_left) {
			finish();
		}

	}
}
