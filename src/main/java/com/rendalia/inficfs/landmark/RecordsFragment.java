/*
 * Records page fragment that first shows a list from a JSON cache in SharedPreferences. It then
 * fetches the info node once from Firebase Realtime Database, and InfoValueListener rewrites the
 * cache and rebuilds the list from it. onCreateView binds the views and wires the header click
 * listeners. It also attaches a child listener to the same node, initialises Firebase and then
 * runs the load. The child listener stays attached until onDestroyView. Failures during setup or
 * loading are shown in a toast, and the error text is copied to the clipboard.
 */
package com.rendalia.inficfs.landmark;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LocalizedStrings;

public class RecordsFragment extends Fragment {
	//declaring views
	private NestedScrollView _main;
	private RelativeLayout _nestedScroll1;
	private LinearLayout _nestedScroll1_in;
	private CardView _nestedScroll1_in_in_in;
	private CardView _nestedScroll1_in_in_in2;
	private CardView _nestedScroll1_in_in_in3;
	private LinearLayout linear1;
	private TextView textview2;
	private LinearLayout linear6;
	private ProgressBar progressbar1;
	private RecyclerView recyclerview1;
	private LinearLayout empty;
	private TextView empty_text;
	private LinearLayout linear2;
	private ImageView linear2_in_in;
	private ImageView linear2_in_in_in_in_in;
	private LinearLayout linear5;
	private ImageView linear5_in;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear7;
	private TextView name;
	private TextView version;
	private TextView count;
	private TextView update;
	
	
	/**
	 * getInstance runs during field initialisation, before the initializeApp call in onCreateView,
	 * so a default FirebaseApp must already exist when the fragment is constructed.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	/**
	 * Holds the app's versionName once initializeLogic reads it. It stays empty if that lookup
	 * fails.
	 */
	private String device = "";
	private double output = 0;
	String itemColor = "";
	
	/**
	 * fetchedItems is filled by InfoValueListener from the one-shot fetch and then serialised to
	 * the cache. itemList is decoded from that cache and backs the adapter.
	 */
	private ArrayList<HashMap<String, Object>> SaveData = new ArrayList<>();
	ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
	ArrayList<HashMap<String, Object>> fetchedItems = new ArrayList<>();
	Intent intent = new Intent();
	Intent linkIntent = new Intent();
	Intent shareIntent = new Intent();
	Intent actionIntent = new Intent();
	AlertDialog.Builder dialogBuilder;
	
	/**
	 * Private preferences that hold the cached records JSON. Set in initialize, read by
	 * loadCachedItems and written by InfoValueListener.
	 */
	SharedPreferences local;
	/**
	 * The single node that both the child listener and the one-shot fetch use. It is resolved when
	 * the fragment is constructed.
	 */
	private DatabaseReference info = _firebase.getReference(LocalizedStrings.get(""));
	/**
	 * Kept in a field so onDestroyView can remove the same instance that initialize added.
	 */
	private ChildEventListener _info_child_listener;
	
	Context context;

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// attachToRoot is false because the FragmentManager inserts the returned view itself.
		View _v = _inflater.inflate(R.layout.fragment_host, _container, false);
		// initialize must run first: it binds the views and sets local, and initializeLogic and
		// loadCachedItems both use them.
		initialize(_savedInstanceState, _v);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _v;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		_main = (NestedScrollView) _view.findViewById(R.id._main);
		_nestedScroll1 = (RelativeLayout) _view.findViewById(R.id._nestedScroll1);
		_nestedScroll1_in = (LinearLayout) _view.findViewById(R.id._nestedScroll1_in);
		_nestedScroll1_in_in_in = (CardView) _view.findViewById(R.id._nestedScroll1_in_in_in);
		_nestedScroll1_in_in_in2 = (CardView) _view.findViewById(R.id._nestedScroll1_in_in_in2);
		_nestedScroll1_in_in_in3 = (CardView) _view.findViewById(R.id._nestedScroll1_in_in_in3);
		linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
		textview2 = (TextView) _view.findViewById(R.id.textview2);
		linear6 = (LinearLayout) _view.findViewById(R.id.linear6);
		progressbar1 = (ProgressBar) _view.findViewById(R.id.progressbar1);
		recyclerview1 = (RecyclerView) _view.findViewById(R.id.recyclerview1);
		empty = (LinearLayout) _view.findViewById(R.id.empty);
		empty_text = (TextView) _view.findViewById(R.id.empty_text);
		linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
		linear2_in_in = (ImageView) _view.findViewById(R.id.linear2_in_in);
		linear2_in_in_in_in_in = (ImageView) _view.findViewById(R.id.linear2_in_in_in_in_in);
		linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
		linear5_in = (ImageView) _view.findViewById(R.id.linear5_in);
		linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
		linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
		linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
		name = (TextView) _view.findViewById(R.id.name);
		version = (TextView) _view.findViewById(R.id.version);
		count = (TextView) _view.findViewById(R.id.count);
		update = (TextView) _view.findViewById(R.id.update);
		//setting variables
		local = getContext().getSharedPreferences(LocalizedStrings.get(""), Activity.MODE_PRIVATE);
		dialogBuilder = new AlertDialog.Builder(getActivity());
		
		//setting click listeners
		_nestedScroll1_in_in_in3.setOnClickListener(new ShareClickListener(this));
		linear2_in_in.setOnClickListener(new IntentClickListener(this));
		linear2_in_in_in_in_in.setOnClickListener(new OpenLinkClickListener(this));
		
		// Each callback decodes the child with an anonymous GenericTypeIndicator. The empty braces
		// create the subclass that Firebase needs to see the map type.
		_info_child_listener = new ChildEventListener() {
			@Override
			public void onCancelled(DatabaseError error) {
				final int _errorCode = error.getCode();
				final String _errorMessage = error.getMessage();
				
			}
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
		};
		// This runs on every onCreateView. The matching removal in onDestroyView stops listeners
		// piling up when the view is recreated.
		info.addChildEventListener(_info_child_listener);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		info.removeEventListener(_info_child_listener);
	}
	
	/**
	 * Everything is inside one try, so a failure in any step becomes a toast and a clipboard copy.
	 * Cached rows render before the network fetch starts.
	 */
	private void initializeLogic() {
		try {
			//setting context
			context = getContext().getApplicationContext();
			//setting background
			linear5.setBackground(new RoundedDrawable(this).setRadiusAndColor(25, 0xFFFFFFFF));
			//getting app version/build details
			try {
				// A failed lookup is swallowed. device then stays empty, and the version label
				// shows only its prefix.
				device = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
			} catch (Exception e) {
			}
			//setting label values
			version.setText(LocalizedStrings.get("").concat(device));
			//loading cached items
			loadCachedItems();
			//loading latest items
			loadRemoteItems();
		} catch (Exception e) {
			//showing exception error message
			ToastUtil.showToast(getContext().getApplicationContext(), LocalizedStrings.get("") + e.toString());
			((ClipboardManager)getContext().getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("") + e.toString()));
		}
	}
	
	/**
	 * Public because InfoValueListener calls it after rewriting the cache. If the cached string is
	 * empty, nothing changes and the progress bar stays visible. Otherwise it hides the bar,
	 * decodes the JSON into itemList and sets a new adapter. For example, a cached array with one
	 * object gives one row.
	 */
	public void loadCachedItems() {
		//loading cached items
		try {
			// getString defaults to an empty string, so a missing key and a stored empty value are
			// both skipped.
			if (!local.getString(LocalizedStrings.get(""), "").equals("")) {
				//hiding progressbar
				progressbar1.setVisibility(View.GONE);
				//create list of items from cache
				itemList = new Gson().fromJson(local.getString(LocalizedStrings.get(""), ""), new ItemListTypeToken(this).getType());
				//setting recycler body
				recyclerview1.setAdapter(new ItemAdapter(this, itemList));
				// A vertical, non-reversed layout manager is set again on each reload, together
				// with the adapter.
				recyclerview1.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext(), RecyclerView.VERTICAL, false));
				// Nested scrolling is off, so the list scrolls with the enclosing NestedScrollView
				// instead of by itself.
				recyclerview1.setNestedScrollingEnabled(false);
			}
		} catch (Exception e) {
			//showing exception error message
			ToastUtil.showToast(getContext().getApplicationContext(), LocalizedStrings.get("") + e.toString());
			((ClipboardManager)getContext().getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("") + e.toString()));
		}
	}
	
	/**
	 * Registers a single-value listener and returns at once. The data arrives later through
	 * InfoValueListener on the main thread, and InfoValueListener then calls loadCachedItems.
	 */
	public void loadRemoteItems() {
		try {
			info.addListenerForSingleValueEvent(new InfoValueListener(this));
		} catch (Exception e) {
			//showing exception error message
			ToastUtil.showToast(getContext().getApplicationContext(), LocalizedStrings.get("") + e.toString());
			((ClipboardManager)getContext().getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("") + e.toString()));
		}
	}
	
}
