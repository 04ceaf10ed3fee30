/*
 * Hosts a five-page ViewPager driven by a bottom navigation bar, revealed only after a timed
 * splash screen with a progress bar. onCreate binds the views and attaches a child listener to a
 * Firebase reference. initializeLogic then reads the package version, adds the five navigation
 * items and starts a Timer that advances the progress bar every 500 ms. When the counter hits its
 * limit, the timer is cancelled, the splash fades out and the pages and tab bar fade in.
 * loadVersionInfo also starts a one-time read of the same reference through DataLoadListener, and
 * onDestroy detaches the child listener.
 */
package com.rendalia.inficfs.landmark;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LocalizedStrings;

public class MainActivity extends AppCompatActivity {
	//declaring views
	private RelativeLayout _main;
	BottomNavigationView tab;
	ViewPager pages;
	LinearLayout splash;
	private ImageView icon;
	private TextView version;
	ProgressBar bar;
	private TextView loading;
	
	/**
	 * One Timer drives the splash; once cancelled it cannot schedule again, so the splash runs
	 * once per activity instance.
	 */
	private Timer _timer = new Timer();
	/**
	 * Runs on the timer's background thread and posts its work through runOnUiThread, since views
	 * may only be changed on the UI thread.
	 */
	TimerTask bar_update;
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	//declaring variables
	private double index = 0;
	String token = "";
	double totalA = 0;
	double totalB = 0;
	double totalC = 0;
	String labelA = "";
	String labelB = "";
	double versionCode = 0;
	private String message = "";
	boolean ready = false;
	private String name = "";
	double progress = 0;
	
	private ArrayList<HashMap<String, Object>> NewsData = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> ItemData = new ArrayList<>();
	ArrayList<HashMap<String, Object>> itemsC = new ArrayList<>();
	
	private Intent toNews = new Intent();
	Intent shareIntent = new Intent();
	AlertDialog.Builder dialogBuilder;
	AlertDialog.Builder errorDialogBuilder;
	SharedPreferences prefs;
	private MainPagerAdapter pagerAdapter;
	/**
	 * Reference whose path comes from a localized string; it backs both the child listener and the
	 * single read in loadVersionInfo.
	 */
	DatabaseReference items = _firebase.getReference(LocalizedStrings.get(""));
	/**
	 * Kept in a field so onDestroy detaches the same instance that initialize attached.
	 */
	private ChildEventListener _items_child_listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must run before initializeLogic, which uses the views, the pager adapter and the
		// listener set up here.
		initialize(savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this the database would keep delivering child events to a destroyed activity.
		items.removeEventListener(_items_child_listener);
	}
	
	private void initialize(Bundle savedInstanceState) {
		_main = (RelativeLayout) findViewById(R.id._main);
		tab = (BottomNavigationView) findViewById(R.id.tab);
		pages = (ViewPager) findViewById(R.id.pages);
		splash = (LinearLayout) findViewById(R.id.splash);
		icon = (ImageView) findViewById(R.id.icon);
		version = (TextView) findViewById(R.id.version);
		bar = (ProgressBar) findViewById(R.id.bar);
		loading = (TextView) findViewById(R.id.loading);
		prefs = getSharedPreferences(LocalizedStrings.get(""), Activity.MODE_PRIVATE);
		dialogBuilder = new AlertDialog.Builder(this);
		errorDialogBuilder = new AlertDialog.Builder(this);
		// Its page count is set to 5 in initializeLogic before it is attached to the pager.
		pagerAdapter = new MainPagerAdapter(this, getApplicationContext(), getSupportFragmentManager());
		
		//setting bottom navigation functions
		tab.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem action) {
				// Item IDs are the page indices 0 to 4 added in initializeLogic, so each ID
				// selects the page with the same number; any other ID returns false and the item
				// is not selected.
				switch (action.getItemId()) {
					case 0:
					pages.setCurrentItem(0);
					return true;
					case 1:
					pages.setCurrentItem(1);
					return true;
					case 2:
					pages.setCurrentItem(2);
					return true;
					case 3:
					pages.setCurrentItem(3);
					return true;
					case 4:
					pages.setCurrentItem(4);
					return true;
				}
				return false;
			}
		});
		
		//setting pager events
		pages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int pos, float posOffset, int posOffsetPx) {}
			
			@Override
			public void onPageSelected(int pos) {
				// Keeps the bar in step when the user swipes; menu position equals page index
				// because items are added in ID order.
				if (pos == 0) {
					//resetting checked item on pager change
					tab.getMenu().getItem(0).setChecked(true);
				}
				if (pos == 1) {
					//resetting checked item on pager change
					tab.getMenu().getItem(1).setChecked(true);
				}
				if (pos == 2) {
					//resetting checked item on pager change
					tab.getMenu().getItem(2).setChecked(true);
				}
				if (pos == 3) {
					//resetting checked item on pager change
					tab.getMenu().getItem(3).setChecked(true);
				}
				if (pos == 4) {
					//resetting checked item on pager change
					tab.getMenu().getItem(4).setChecked(true);
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int stat) {}
		});
		
		// Each callback decodes the snapshot through an anonymous GenericTypeIndicator subclass,
		// which keeps the generic map type available to Firebase at runtime.
		_items_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = snapshot.getKey();
				final HashMap<String, Object> _childValue = snapshot.getValue(_ind);
			}
			
			@Override
			public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = snapshot.getKey();
				final HashMap<String, Object> _childValue = snapshot.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot snapshot) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = snapshot.getKey();
				final HashMap<String, Object> _childValue = snapshot.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError error) {}
		};
		items.addChildEventListener(_items_child_listener);
	}
	
	private void initializeLogic() {
		// loadVersionInfo runs first because it fills name, which the version label shows; if the
		// lookup fails, name keeps its empty initial value.
		try {
			//loading version data
			loadVersionInfo();
			//setting app version display
			version.setText(LocalizedStrings.get("").concat(name));
			//setting page count and adapter
			pagerAdapter.setCount(5);
			// The count is set before attaching so the pager has five pages, one per navigation
			// item added below.
			pages.setAdapter(pagerAdapter);
			
			//setting bottom navigation items in right order
			tab.getMenu().add(0, 0, 0, LocalizedStrings.get("")).setIcon(R.drawable.ic_person_white);
			
			tab.getMenu().add(0, 1, 0, LocalizedStrings.get("")).setIcon(R.drawable.ic_folder_white);
			
			tab.getMenu().add(0, 2, 0, LocalizedStrings.get("")).setIcon(R.drawable.ic_spa_white);
			
			tab.getMenu().add(0, 3, 0, LocalizedStrings.get("")).setIcon(R.drawable.ic_local_florist_white);
			
			tab.getMenu().add(0, 4, 0, LocalizedStrings.get("")).setIcon(R.drawable.ic_add_white);
			
			//setting values
			progress = 0;
			// The pager and bar stay hidden behind the splash until the timer's last tick.
			pages.setVisibility(View.GONE);
			splash.setVisibility(View.VISIBLE);
			tab.setVisibility(View.GONE);
			
			//selecting page 0
			pages.setCurrentItem(0);
			
			//startup timer task
			bar_update = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// index grows by 100 per tick and multiples of 100 are exact in a
							// double, so the test hits 3000 after 30 ticks, at about 15 s. The
							// 31st tick takes the else branch, and the bar was last set to 2900.
							if (index != 3000) {
								//updating progress
								bar.setProgress((int)index);
								
								//updating index value
								index += 100;
							} else {
								//stopping timer after reaching maximum index
								_timer.cancel();
								
								//removing splash screen after task completion
								AlphaAnimation pagesfadeIn = new AlphaAnimation(0.0f , 1.0f ) ;
								pages.startAnimation(pagesfadeIn);
								pagesfadeIn.setDuration(1000);
								pagesfadeIn.setFillAfter(true);
								
								AlphaAnimation topfadeOut = new AlphaAnimation(1.0f , 0.0f ) ;
								splash.startAnimation(topfadeOut);
								topfadeOut.setDuration(1000);
								topfadeOut.setFillAfter(true);
								
								//fading in tab bar
								AlphaAnimation tabfadeIn = new AlphaAnimation(0.0f , 1.0f ) ;
								tab.startAnimation(tabfadeIn);
								tabfadeIn.setDuration(1000);
								tabfadeIn.setFillAfter(true);
								
								//changing view after delay
								Handler changeView = new Handler();
								Runnable changeView_action = new Runnable() {
									@Override
									public void run() {
										pages.setVisibility(View.VISIBLE);
										splash.setVisibility(View.GONE);
										tab.setVisibility(View.VISIBLE);
									}
								};
								// The switch waits 1000 ms, the length of each fade, so the splash
								// is removed only after it has faded out.
								changeView.postDelayed(changeView_action, 1000);
							}
						}
					});
				}
			};
			// First tick after 500 ms, then every 500 ms at a fixed rate.
			_timer.scheduleAtFixedRate(bar_update, 500, 500);
		
		} catch (Exception e) {
			//showing exception error message
			ToastUtil.showToast(getApplicationContext(), LocalizedStrings.get("") + e.toString());
			((ClipboardManager)getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("") + e.toString()));
		}
	}
	
	/**
	 * Returns a hex digest of the app's signing certificates, or null on any exception or an empty
	 * signature list. Each signature is hashed with the algorithm named by a localized string.
	 * Each byte is written as hex, with a prefix string before one-digit values and a separator
	 * string between bytes. With several signatures, only the last one's text is returned.
	 */
	final String getSignatureHash() {
		String hash = null;
		try { 
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] si = pi.signatures;
			for (Signature s : si) {
				MessageDigest md = MessageDigest.getInstance(LocalizedStrings.get(""));
				md.update(s.toByteArray());
				byte[] hashBytes = md.digest();
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < hashBytes.length; i++) {
					if (i != 0) {
						sb.append(LocalizedStrings.get(""));
					}
					// Masking maps the signed byte to 0 to 255, so byte -1 becomes 255 and prints
					// as ff, not ffffffff; byte 10 gives a, one digit long, so it gets the prefix.
					int b = hashBytes[i] & 0xff;
					String hex = Integer.toHexString(b);
					if (hex.length() == 1) {
						sb.append(LocalizedStrings.get(""));
					}
					sb.append(hex);
				}
				//the hash of the last signature is kept
				hash = sb.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LocalizedStrings.get(""), e.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e(LocalizedStrings.get(""), e.toString());
		} catch (Exception e) {
			Log.e(LocalizedStrings.get(""), e.toString());
		}
		return hash;
	}
	
	/**
	 * Reads versionName and versionCode for the package named by a localized string into name and
	 * versionCode, then starts a single-value read of items. A lookup failure is reported through
	 * showToast. Only if that toast itself throws does the method copy the error to the clipboard
	 * and return without starting the read.
	 */
	public void loadVersionInfo() {
		try {
			//setting app version
			PackageInfo pInfo = getPackageManager().getPackageInfo(LocalizedStrings.get(""), 1);
			name = pInfo.versionName;
			versionCode = pInfo.versionCode;
		} catch (Exception e) {
			//showing error information
			try {
				showToast(e.toString());
			} catch (Exception e2) {
				//showing exception error message
				ToastUtil.showToast(getApplicationContext(), LocalizedStrings.get("") + e2.toString());
				getApplicationContext();
				((ClipboardManager)getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("") + e2.toString()));
				return;
			}
		}
		try {
			// A single-value listener fires once, so DataLoadListener gets this path's data one
			// time rather than on every change.
			items.addListenerForSingleValueEvent(new DataLoadListener(this));
		} catch (Exception e) {
			//showing exception error message
			ToastUtil.showToast(getApplicationContext(), LocalizedStrings.get("") + e.toString());
			getApplicationContext();
			((ClipboardManager)getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("") + e.toString()));
		}
	}
	/**
	 * Used by loadVersionInfo to report a package lookup failure; an exception thrown here
	 * triggers that method's fallback toast and clipboard copy.
	 */
	@Deprecated
	public void showToast(String message) {
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.show();
	}
}
