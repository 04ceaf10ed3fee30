/*
 * Shows a screen with an auto-advancing image slide pager and a list of link items. Both come from
 * two Firebase Realtime Database references and are cached as Gson JSON in SharedPreferences.
 * onCreateView binds the views and attaches child listeners, then startLoading shows any cached
 * slides and items at once and requests one fresh read of each reference. SlidesValueListener and
 * ItemsValueListener recache those results and redraw the screen through updateSlides or a new
 * LinkListAdapter. A Handler runs AutoScrollTask every five seconds; onPause stops it and onResume
 * reposts it. Exceptions caught during loading and lifecycle steps are shown in a toast and copied
 * to the clipboard.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LocalizedStrings;

public class LandmarkFragment extends Fragment {

    // controls
    private LinearLayout headerLayout;
    private CardView headerCard;
    private LinearLayout contentLayout;
    private NestedScrollView scrollView;
    private ImageView logoImage;
    private RelativeLayout bannerLayout;
    private TextView titleText;
    private RelativeLayout topLayout;
    private LinearLayout mainLayout;
    private CardView firstCard;

    private CardView slideCard;
    /**
     * Package-private, like the other non-private fields, because AutoScrollTask and the listener
     * classes read and write them directly.
     */
    ViewPager slidePager;
    private LinearLayout detailLayout;
    private TextView detailTitle;
    private TextView detailSubtitle;
    private LinearLayout detailContainer;
    private TextView detailCaption;

    private CardView secondCard;
    private CardView thirdCard;

    private CardView linkCard;

    private TextView linkText;

    private LinearLayout linkLayout;

    private LinearLayout emptyLayout;
    private TextView emptyText;
    private LottieAnimationView animationView;
    ProgressBar loadingBar;
    RecyclerView itemRecyclerView;
    SharedPreferences prefs;

    // firebase
    private FirebaseDatabase database = FirebaseDatabase.getInstance();

    // vars
    double slideIndex = 0;
    private boolean paused = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * AutoScrollTask runs on that thread and can move the pager.
     */
    Handler handler = new Handler();

    /**
     * Gson-decoded list given to LinkListAdapter; loadItems and ItemsValueListener replace it with
     * a new list rather than editing it.
     */
    ArrayList<HashMap<String, Object>> cachedItems = new ArrayList<HashMap<String, Object>>();
    /**
     * Rebuilt from the database snapshot by ItemsValueListener, then serialized to preferences.
     */
    ArrayList<HashMap<String, Object>> fetchedItems = new ArrayList<HashMap<String, Object>>();
    /**
     * Pages given to ImagePagerAdapter and the wrap bound checked by AutoScrollTask; each
     * replacement is followed by updateSlides.
     */
    ArrayList<HashMap<String, Object>> slides = new ArrayList<HashMap<String, Object>>();
    /**
     * Rebuilt from the snapshot by SlidesValueListener before it is serialized to preferences.
     */
    ArrayList<HashMap<String, Object>> fetchedSlides = new ArrayList<HashMap<String, Object>>();
    /**
     * One Intent reused by LinkClickListener, which sets its action and data on every click.
     */
    Intent linkIntent = new Intent();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // create view
        View view = inflater.inflate(R.layout.main_1, container, false);
        // Must run before startLoading, which reads prefs, itemRecyclerView, slidePager and
        // titleText, all set here.
        bindViews(savedInstanceState, view);

        FirebaseApp.initializeApp(getContext());

        startLoading();
        return view;
    }

    /**
     * Looks up the views, opens the private preferences file, wires the link card and attaches a
     * child listener to each database reference; those listeners stay attached until onDestroyView
     * removes them.
     */
    private void bindViews(Bundle savedInstanceState, View view) {
        headerLayout = view.findViewById(R.id.headerLayout);
        headerCard = view.findViewById(R.id.headerCardLayout);
        contentLayout = view.findViewById(R.id.contentLayout);
        scrollView = view.findViewById(R.id.scrollView);
        logoImage = view.findViewById(R.id.logoImage);
        bannerLayout = view.findViewById(R.id.bannerLayout);
        titleText = view.findViewById(R.id.titleText);
        topLayout = view.findViewById(R.id.topLayout);
        mainLayout = view.findViewById(R.id.mainLayout);
        firstCard = view.findViewById(R.id.firstCardLayout);
        slideCard = view.findViewById(R.id.slideCardLayout);
        secondCard = view.findViewById(R.id.secondCardLayout);
        thirdCard = view.findViewById(R.id.thirdCardLayout);
        linkCard = view.findViewById(R.id.linkCardLayout);
        linkText = view.findViewById(R.id.linkText);
        linkLayout = view.findViewById(R.id.linkLayout);
        subtitleText = view.findViewById(R.id.subtitleText);
        slidePager = view.findViewById(R.id.slidePager);
        detailLayout = view.findViewById(R.id.detailLayout);
        detailTitle = view.findViewById(R.id.detailTitle);
        detailSubtitle = view.findViewById(R.id.detailSubtitle);
        detailContainer = view.findViewById(R.id.detailContainer);
        detailCaption = view.findViewById(R.id.detailCaption);
        loadingBar = view.findViewById(R.id.loadingBar);
        itemRecyclerView = view.findViewById(R.id.recyclerView);
        footerLayout = view.findViewById(R.id.footerLayout);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        emptyText = view.findViewById(R.id.emptyText);
        animationView = view.findViewById(R.id.animationView);
        // The file name comes from LocalizedStrings; MODE_PRIVATE makes the file readable only by
        // this app.
        prefs = getContext().getSharedPreferences(LocalizedStrings.get(""), Context.MODE_PRIVATE);
        linkCard.setOnClickListener(new LinkClickListener(this));
        itemsListener = new ItemsChildListener(this);
        // A Realtime Database child listener first reports each existing child through
        // onChildAdded, then reports later additions, changes and removals.
        itemsRef.addChildEventListener(itemsListener);
        slidesListener = new SlidesChildListener(this);
        slidesRef.addChildEventListener(slidesListener);
    }

    /**
     * Loads slides first, then items; each loader catches its own exceptions, so a failure in one
     * does not stop the other.
     */
    private void startLoading() {
        try {
            // Selected state lets the title marquee
            titleText.setSelected(true);

            loadSlides();
            loadItems();

        } catch (Exception ex) {
            // Shows a toast made of a LocalizedStrings prefix plus ex.toString(), and puts a
            // ClipData built the same way on the clipboard.
            ToastUtil.showToast(getContext().getApplicationContext(), LocalizedStrings.get("").concat(ex.toString()));
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(LocalizedStrings.get(""));
            ClipData clip = ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(ex.toString()));
            clipboard.setPrimaryClip(clip);
        }
        // Start Scrolling
        paused = false;
        // Placed after the try block so the slide loop is scheduled even when loading throws.
        scheduleAutoScroll(); // Animate the scrolling after 5 secs
    }

    /**
     * Field initializers run in declaration order, so database, declared above, is already set
     * here; both references exist before bindViews attaches listeners to them.
     */
    private DatabaseReference itemsRef = database.getReference(LocalizedStrings.get(""));
    /**
     * Kept so that onDestroyView can remove the exact instance bindViews attached.
     */
    private ChildEventListener itemsListener;
    private DatabaseReference slidesRef = database.getReference(LocalizedStrings.get(""));
    private ChildEventListener slidesListener;
    private LinearLayout footerLayout;

    private TextView subtitleText;

    @Override
    public void onPause() {
        super.onPause();
        try {
            pauseAutoScroll();//Pause auto scroll if running
        } catch (Exception ex) {
            ToastUtil.showToast(getContext().getApplicationContext(), LocalizedStrings.get("").concat(ex.toString()));
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(LocalizedStrings.get(""));
            ClipData clip = ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(ex.toString()));
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            resumeAutoScroll();//Resume auto scroll if paused
        } catch (Exception ex) {
            ToastUtil.showToast(getContext().getApplicationContext(), LocalizedStrings.get("").concat(ex.toString()));
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(LocalizedStrings.get(""));
            ClipData clip = ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(ex.toString()));
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView attaches new child listeners, so removing them here keeps a recreated
        // view from adding a second listener to each reference.
        itemsRef.removeEventListener(itemsListener);
        slidesRef.removeEventListener(slidesListener);
    }

    private ArrayList<HashMap<String, Object>> pendingItems = new ArrayList<HashMap<String, Object>>();

    /**
     * Each call makes a new AutoScrollTask and overwrites autoScrollTask; only the task held in
     * that field can later be removed by pause or resume.
     */
    private void scheduleAutoScroll() {
        autoScrollTask = new AutoScrollTask(this);
        // The first page change comes 5000 ms later; after that, AutoScrollTask reposts itself
        // with the same delay.
        handler.postDelayed(autoScrollTask, 5000);
    }

    /**
     * Pause scrolling temporarily
     */
    private void pauseAutoScroll() {
        paused = true;
        if (autoScrollTask != null) {
            // Removes every pending post of this Runnable from the handler's queue, which stops
            // the loop because the task reposts itself only when it runs.
            handler.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * Resume scrolling after pause
     */
    private void resumeAutoScroll() {
        paused = false;
        if (autoScrollTask != null) {
            // Drop any pending post so only one scroll loop runs
            handler.removeCallbacks(autoScrollTask);
            // Restarts the full five-second wait; slideIndex is left alone, so paging continues
            // from where it stopped rather than from the first slide.
            handler.postDelayed(autoScrollTask, 5000);
        } else {
            // Reached only while autoScrollTask is still null, that is, before scheduleAutoScroll
            // has ever run.
            scheduleAutoScroll();
        }
    }


    /**
     * Set by scheduleAutoScroll and null until then; pauseAutoScroll and resumeAutoScroll check
     * for that.
     */
    private Runnable autoScrollTask;


    /**
     * Shows cached items at once when preferences hold a non-empty string, then requests one
     * single-value read of itemsRef; its ItemsValueListener replaces the list and hides the
     * loading bar.
     */
    public void loadItems() {
        try {
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext(), RecyclerView.VERTICAL, false));
            // Disabling nested scrolling lets the enclosing NestedScrollView scroll the list
            // together with the rest of the screen.
            itemRecyclerView.setNestedScrollingEnabled(false);
            // A missing entry yields the "" default, so a missing value and an empty one both skip
            // the cache and leave the loading bar visible until the read completes.
            if (!prefs.getString(LocalizedStrings.get(""), "").equals("")) {
                cachedItems = new Gson().fromJson(prefs.getString(LocalizedStrings.get(""), ""), new CachedItemsTypeToken(this).getType());
                itemRecyclerView.setAdapter(new LinkListAdapter(this, cachedItems));
                loadingBar.setVisibility(View.GONE);
            }
            // Requested even when a cache was shown; a single-value listener gets one callback and
            // is then removed by the database client.
            itemsRef.addListenerForSingleValueEvent(new ItemsValueListener(this));
        } catch (Exception ex) {
            ToastUtil.showToast(getContext().getApplicationContext(), LocalizedStrings.get("").concat(ex.toString()));
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(LocalizedStrings.get(""));
            ClipData clip = ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(ex.toString()));
            clipboard.setPrimaryClip(clip);

        }
    }

    /**
     * Follows the same cache-first pattern as loadItems: it decodes the stored slides, shows them
     * through updateSlides, then requests one fresh read of slidesRef for SlidesValueListener.
     */
    public void loadSlides() {
        try {
            if (!prefs.getString(LocalizedStrings.get(""), "").equals("")) {
                slides = new Gson().fromJson(prefs.getString(LocalizedStrings.get(""), ""), new CachedSlidesTypeToken(this).getType());
                updateSlides();
            }
            slidesRef.addListenerForSingleValueEvent(new SlidesValueListener(this));
        } catch (Exception ex) {
            ToastUtil.showToast(getContext().getApplicationContext(), LocalizedStrings.get("").concat(ex.toString()));
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(LocalizedStrings.get(""));
            ClipData clip = ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(ex.toString()));
            clipboard.setPrimaryClip(clip);

        }
    }

    /**
     * Shows the slide card with a new ImagePagerAdapter when there are slides, and hides the card
     * when the list is empty.
     */
    public void updateSlides() {
        try {
            if (slides.size() > 0) {
                slideCard.setVisibility(View.VISIBLE);
                slidePager.setAdapter(new ImagePagerAdapter(this, slides));
                slidePager.getAdapter().notifyDataSetChanged();
                // AutoScrollTask wraps only when slideIndex equals the slide count, so an index
                // left past a shrunken list would never wrap; with slideIndex 4 and a new count of
                // 2 it would go 4, 5, 6 and on.
                slideIndex = 0;
            } else {
                slideCard.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ToastUtil.showToast(getContext().getApplicationContext(), LocalizedStrings.get("").concat(ex.toString()));
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(LocalizedStrings.get(""));
            ClipData clip = ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(ex.toString()));
            clipboard.setPrimaryClip(clip);

        }
    }
}
