/*
 * Runs the main screen: a four-tab pager for home, loyalty points, rank and customer call, whose
 * tabs use custom icon-and-title views that change colour on selection. It also runs a server sync
 * that uploads unsynced lesson and result rows and stores the rows the server sends back. onCreate
 * finds the views and fills the local database if its tables are missing. It then reads the course
 * expiry date and any starting tabs from the launching Intent, and finally attaches the adapter
 * and the tab listener. onResume checks expiry and registers the push receiver, and onPause
 * unregisters it. isResponseSuccess is shared by the sync menu item and the sync callbacks, so the
 * menu starts no second request until a callback clears it.
 */
package com.renvenia.edunguru.Activity.welcom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.fragment.tab.CustomerCallFragment;
import com.renvenia.edunguru.fragment.tab.HomeFragment;
import com.renvenia.edunguru.fragment.tab.LoyaltyFragment;
import com.renvenia.edunguru.fragment.tab.RankFragment;
import com.renvenia.edunguru.models.serversyncmodel.SyncLessonModel;
import com.renvenia.edunguru.models.serversyncmodel.SyncRequest;
import com.renvenia.edunguru.models.serversyncmodel.SyncResponse;
import com.renvenia.edunguru.models.serversyncmodel.SyncResultModel;
import com.renvenia.edunguru.service.SyncDataModuleService;
import com.renvenia.edunguru.task.InsertDatatask;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.NotificationUtils;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.ToastUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomePageActivity extends BaseActivity {

	/**
	 * Indexed by tab position, like the adapter's mTabsTitle, so both arrays and getCount's 4 must
	 * stay in step.
	 */
	public int[] mTabsIcons = {R.mipmap.ic_home, R.mipmap.ic_loyalti_point, R.mipmap.ic_rank, R.mipmap.ic_call_white};
	public TabLayout mTabLayout;
	public ViewPager viewPager;
	public SharedPreference preference;
	public String expiryDate;
	public String sourceActivity;
	public BroadcastReceiver mRegistrationBroadcastReceiver;
	/**
	 * Decimal strings from the launching Intent. tabNumber goes through Integer.parseInt and picks
	 * the tab to open. ranktabNumber is handed to RankFragment.newInstance.
	 */
	public String tabNumber, ranktabNumber;
	/**
	 * Set when the sync menu item starts a request, and reset by onSuccess, onFail and onDestroy.
	 */
	public boolean isResponseSuccess = false;
	/**
	 * Position of the tab that most recently lost selection; it stays -1 until a tab is
	 * unselected.
	 */
	public int previousTabPosition = -1;

	private void PushBroadcastReceiver() {

		// Only built here. onResume registers it for both actions and onPause unregisters it, so
		// it receives broadcasts only while the screen is in the foreground.
		mRegistrationBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// checking for type intent filter
				if (intent.getAction().equals("registrationComplete")) {
					// registration completed
					// now subscribe to `global` topic to receive app wide
					// notifications
					FirebaseMessaging.getInstance().subscribeToTopic("global");
				} else if (intent.getAction().equals("pushNotification")) {
					// new push notification is received
					String message = intent.getStringExtra("message");
					Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
				}
			}
		};

	}

	/**
	 * The parsed Date falls at the start of the expiry day in the default time zone, so the course
	 * already counts as expired during that day itself. Text that does not parse is only logged,
	 * and no dialog appears.
	 */
	private void checkForCourseExpiry() {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Date date2 = null;
		try {
			date2 = format.parse(expiryDate);
			long todayTime = System.currentTimeMillis();
			boolean courseExpire = todayTime > date2.getTime();
			if (courseExpire) {
				// Skips the dialog while the activity is closing, so no window is attached to a
				// finishing activity.
				if (!this.isFinishing())
					showTrialExpiryDialog(this);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		setToolbar("Edunguru");
		preference = new SharedPreference(this);

		// When a user name is stored, a greeting replaces the default toolbar title.
		String userName = preference.getUserInfo().get(SharedPreference.USER_NAME);
		if (!TextUtils.isEmpty(userName))
			setToolbar("Hello " + userName);
		PushBroadcastReceiver();
		OverlaPermission();


		initView();
		// Fills the local database before anything else reads it; after filling, a sync may start
		// if this screen was opened from login.
		insertDataIntoDatabase();

		// Read here but checked in onResume, which runs after onCreate and on every later return.
		expiryDate = preference.getExpiryDate();

		Intent mIntent = getIntent();
		sourceActivity = mIntent.getStringExtra("Source");
		// Only "help" supplies the starting tab numbers. The toolbar logo and the menu's home open
		// this screen without a "Source" extra.
		if ("help".equalsIgnoreCase(sourceActivity)) {
			tabNumber = mIntent.getStringExtra("tab_number");
			ranktabNumber = mIntent.getStringExtra("rank_tab_number");
		}

		// Built after the Intent is read, because getItem passes ranktabNumber to RankFragment.
		TabViewPagerAdapter myPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());

		if (viewPager != null)
			viewPager.setAdapter(myPagerAdapter);

		if (mTabLayout != null) {
			mTabLayout.setupWithViewPager(viewPager);

			// Replaces each tab's default view with an icon and title. createTabView colours by
			// the currently selected position, so the first tab starts in the selected colour.
			for (int i = 0; i < mTabLayout.getTabCount(); i++) {

				TabLayout.Tab tab = mTabLayout.getTabAt(i);
				if (tab != null) {
					tab.setCustomView(myPagerAdapter.createTabView(i));
				}
			}

			if (tabNumber != null) {    // this for set tab manually on click on help on fragments
				// After 1000 ms, moves the pager to tabNumber and recolours all tabs from it. For
				// example, "2" opens the rank tab.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						viewPager.setCurrentItem(Integer.parseInt(tabNumber));
						selectTab(mTabLayout.getTabAt(Integer.parseInt(tabNumber)));
					}
				}, 1000);
			}
		}
		// Selected tabs get the background colour and unselected tabs get white, with the icon
		// tinted in MULTIPLY mode. Both callbacks rely on every tab having the custom view set
		// above.
		mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {

				View view = tab.getCustomView();
				TextView tv = view.findViewById(R.id.title);
				tv.setTextColor(ContextCompat.getColor(HomePageActivity.this, R.color.background));

				ImageView mImage = view.findViewById(R.id.icon);

				mImage.setColorFilter(ContextCompat.getColor(HomePageActivity.this, R.color.background), PorterDuff.Mode.MULTIPLY);

				int tabPosition = tab.getPosition();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// Recorded before the tab is recoloured.
				previousTabPosition = tab.getPosition();
				View view = tab.getCustomView();
				TextView tv = view.findViewById(R.id.title);
				tv.setTextColor(ContextCompat.getColor(HomePageActivity.this, R.color.white));

				ImageView mImage = view.findViewById(R.id.icon);

				mImage.setColorFilter(ContextCompat.getColor(HomePageActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	/**
	 * Colours the tab at tabNumber as selected and every other tab as unselected. It does nothing
	 * when tabNumber is null.
	 */
	private void selectTab(TabLayout.Tab tab) {
		for (int i = 0; i < mTabLayout.getTabCount(); i++) {

			if (tabNumber != null) {
				if (i == Integer.parseInt(tabNumber)) {    // for seleceted tab
					View view = mTabLayout.getTabAt(i).getCustomView();
					TextView tv = view.findViewById(R.id.title);
					tv.setTextColor(ContextCompat.getColor(this, R.color.background));

					ImageView mImage = view.findViewById(R.id.icon);

					mImage.setColorFilter(ContextCompat.getColor(this, R.color.background), PorterDuff.Mode.MULTIPLY);

				} else {                                    // for unselected tab
					View view = mTabLayout.getTabAt(i).getCustomView();
					TextView tv = view.findViewById(R.id.title);
					tv.setTextColor(ContextCompat.getColor(this, R.color.white));

					ImageView mImage = view.findViewById(R.id.icon);

					mImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
				}
			}
		}
	}

	private void initView() {
		mTabLayout = findViewById(R.id.tab_layout);
		viewPager = findViewById(R.id.view_pager);
		preference = new SharedPreference(this);
	}

	public void insertDataIntoDatabase() {
		// Runs only when the tables are missing, so on later launches no sync starts from here.
		if (!DatabaseHelper.getInstance(this).isTablesExists()) {
			new InsertDatatask(this, this, new InsertDatatask.OnDataInsertCompleted() {
				@Override
				public void onDataInsertCompleted() {
					// Starts a sync after filling only if the Intent has from="fromLogin",
					// compared ignoring case.
					if (HomePageActivity.this.getIntent() != null && HomePageActivity.this.getIntent().hasExtra("from") && HomePageActivity.this.getIntent().getStringExtra("from").equalsIgnoreCase("fromLogin")) {
						syncDataWithServer();
					}
				}
			}).execute();

		}
	}

	@Override
	public void onBackPressed() {
		// On the first tab, back asks before closing. On any other tab, back returns to the first
		// tab.
		if (mTabLayout.getSelectedTabPosition() == 0) {
			new AlertDialog.Builder(this)
					.setIcon(R.mipmap.ic_launcher)
					.setTitle("  Closing Application")
					.setMessage("Are you sure you want to close Edunguru SE?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							HomePageActivity.this.finish();
						}
					})
					.setNegativeButton("No", null)
					.show();
		} else
			viewPager.setCurrentItem(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// Hides help and shows sync on this screen.
		MenuItem item = menu.findItem(R.id.action_help);
		MenuItem item1 = menu.findItem(R.id.action_sync);
		item.setVisible(false);
		item1.setVisible(true);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isResponseSuccess = false;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_help) {
			Intent intent = new Intent(this, TutorialActivity.class);
			intent.putExtra("from_activity", "Main");
			startActivity(intent);
		}
		if (id == R.id.action_sync) {


			// Blocks repeated taps while a sync is pending. The flag is cleared by the sync
			// callbacks.
			if (!isResponseSuccess) {
				syncDataWithServer();
				isResponseSuccess = true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// Unregisters the receiver that onResume registered.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
		super.onPause();
	}

	@Override
	public void onPermissionDenied() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// expiryDate stays null when nothing is stored, and then the expiry check is skipped.
		if (expiryDate != null) {
			checkForCourseExpiry();
		}
		// The same receiver is registered twice, once for each action, and onPause's single
		// unregister call removes both.
		LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
				new IntentFilter("registrationComplete"));

		// register new push message receiver
		// by doing this, the activity will be notified each time a new message
		// arrives
		LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
				new IntentFilter("pushNotification"));

		// clear the notification area when the app is opened
		NotificationUtils.clearNotifications(getApplicationContext());

		// Checks the Intent this activity was started with; when it has "setHome", the first tab's
		// custom view is marked selected.
		if (getIntent() != null && getIntent().hasExtra("setHome")) {
			TabLayout.Tab tab = mTabLayout.getTabAt(0);
			View view = tab.getCustomView();
			view.setSelected(true);
		}
	}

	public void setHomeFragment() {
		viewPager.setCurrentItem(0);
	}

	/**
	 * Shows a progress dialog and collects local lesson and result rows using the stored last sync
	 * date. It sends them together with the user id, and the callbacks close the dialog either
	 * way.
	 */
	public void syncDataWithServer() {
		DialogUtils.showProgressDialog(this, "Sync is in progress please wait");
		DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(this);
		ArrayList<SyncLessonModel> unSyncLessonedData = mDatabaseHelper.getUnSyncLessonData(preference.getLastSyncDate(), true);
		// The Gson conversion here is used only for logging the payload.
		Log.e("LESSON DATA : ", new Gson().toJsonTree(unSyncLessonedData).getAsJsonArray().toString());

		ArrayList<SyncResultModel> unSyncRessultedData = DatabaseHelper.getInstance(this).getUnSyncResultData(preference.getLastSyncDate());
		Log.e("RESULT DATA : ", new Gson().toJsonTree(unSyncRessultedData).getAsJsonArray().toString());

		SyncRequest request = new SyncRequest();
		request.setLast_sync_date(preference.getLastSyncDate());
		request.setLessons(unSyncLessonedData);
		request.setResults(unSyncRessultedData);
		request.setUser_id(preference.getUserInfo().get(SharedPreference.PROFILE_ID));

		SyncDataModuleService syncDataModuleService = new SyncDataModuleService();
		syncDataModuleService.callSyncData(request, new SyncDataModuleService.OnSyncResponseListener() {
			@Override
			public void onSuccess(SyncResponse response) {
				DialogUtils.closeDialog();
				isResponseSuccess = false;
				// The server's sync date replaces the stored one, so the next request sends it as
				// last_sync_date and both local queries use it.
				preference.putLastSyncDate(response.getSyncDate());
				Toast.makeText(HomePageActivity.this, "Data sync successfully.  ", Toast.LENGTH_SHORT).show();
				Log.e("SYNC", response.toString());
				// Each returned list is written only when it is not empty.
				if (response.getLatestLessons().size() != 0) {
					DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(HomePageActivity.this);
					mDatabaseHelper.insertOrUpdateLessons(response.getLatestLessons());
				}
				if (response.getLatestResults().size() != 0) {

					DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(HomePageActivity.this);
					mDatabaseHelper.insertOrUpdateResult(response.getLatestResults());
				}


			}

			@Override
			public void onFail(String result) {
				// On failure, closes the dialog, re-enables the sync menu item and shows the
				// server's message.
				DialogUtils.closeDialog();
				isResponseSuccess = false;
				Log.e("SYNC", result);
				ToastUtils.showToast(HomePageActivity.this, result);
			}
		});
	}

	public class TabViewPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Titles indexed by position, matching mTabsIcons.
		 */
		public final String[] mTabsTitle = {"HOME", "LOYALTY POINTS", "RANK", "CUSTOMER CALL"};

		public TabViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Inflates one tab view and colours it by whether position is the selected tab at the
		 * moment of the call.
		 */
		public View createTabView(final int position) {
			View tabView = LayoutInflater.from(HomePageActivity.this).inflate(R.layout.custom_tab_item, null);
			TextView tv = tabView.findViewById(R.id.title);
			tv.setText(mTabsTitle[position]);
			ImageView mImage = tabView.findViewById(R.id.icon);
			mImage.setImageResource(mTabsIcons[position]);

			if (position == mTabLayout.getSelectedTabPosition()) {
				tv.setTextColor(ContextCompat.getColor(HomePageActivity.this, R.color.background));
				mImage.setColorFilter(ContextCompat.getColor(HomePageActivity.this, R.color.background), PorterDuff.Mode.MULTIPLY);
			} else {
				tv.setTextColor(ContextCompat.getColor(HomePageActivity.this, R.color.white));
				mImage.setColorFilter(ContextCompat.getColor(HomePageActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
			}

			return tabView;
		}


		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			super.destroyItem(container, position, object);

		}

		@Override
		public int getCount() {
			// Fixed at four pages, matching the two arrays and the cases in getItem.
			return 4;
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 0:
					return new HomeFragment();
				case 1:
					return new LoyaltyFragment();
				case 2:
					// The rank fragment opens on ranktabNumber when help supplied one, and on "0"
					// otherwise.
					if (ranktabNumber != null) {
						return RankFragment.newInstance(ranktabNumber);
					} else {
						return RankFragment.newInstance("0");
					}

				case 3:
					return new CustomerCallFragment();
				// Only reached for positions outside 0 to 3, which getCount never asks for.
				default:
					return null;
			}


		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTabsTitle[position];
		}
	}

}
