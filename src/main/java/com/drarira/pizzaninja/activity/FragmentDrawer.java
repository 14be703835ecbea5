/*
 * Navigation drawer fragment. onCreate loads the label array, and onCreateView turns each label
 * into a NavItem and lists the items in a RecyclerView. A tap is passed to the host's
 * DrawerCallbacks and then the drawer closes. The host has to call setListener and setUp before
 * the first tap, because the click handler reads listener, drawerLayout and containerView.
 * RecyclerTouchListener uses a GestureDetector to turn raw touches into item click and long-click
 * callbacks.
 */
package com.drarira.pizzaninja.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarira.pizzaninja.R;
import com.drarira.pizzaninja.adapter.NavDrawerAdapter;
import com.drarira.pizzaninja.model.NavItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {
    private static String TAG = FragmentDrawer.class.getSimpleName();
    private RecyclerView recyclerView;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private NavDrawerAdapter adapter;
    private View containerView;
    /**
     * Static and null until onCreate(Bundle) loads it, so buildNavItems needs it loaded first.
     */
    private static String[] navLabels = null;
    private DrawerCallbacks listener;

    public void setListener(DrawerCallbacks listener) {
        this.listener = listener;
    }

    /**
     * Builds one NavItem per label in array order, so three labels give list positions 0 to 2, and
     * those are the positions later passed to DrawerCallbacks.onItemClick.
     */
    public static List<NavItem> buildNavItems() {
        List<NavItem> data = new ArrayList<>();
        for (int i = 0; i < navLabels.length; i++) {
            NavItem navItem = new NavItem();
            navItem.setTitle(navLabels[i]);
            data.add(navItem);
        }
        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // drawer labels
        navLabels = getActivity()
                .getResources()
                .getStringArray(R.array.nav_drawer_labels);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Retrieve the RecyclerView
        recyclerView = view.findViewById(R.id.drawerList);
        // onCreateView runs after onCreate in the fragment lifecycle, so navLabels is already
        // loaded when buildNavItems reads it.
        adapter = new NavDrawerAdapter(getActivity(), buildNavItems());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only single taps reach the host, because the long-click callback is left empty.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The host is told first and the drawer is closed afterwards; closeDrawer needs
                // the drawerLayout and containerView that setUp stores.
                listener.onItemClick(view, position);
                drawerLayout.closeDrawer(containerView);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        return view;
    }

    /**
     * fragmentId names the view in the activity layout that holds this fragment, and that view is
     * what closeDrawer slides shut after a tap.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the options menu so it can differ between the open and closed drawer.
                FragmentDrawer.this.getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                FragmentDrawer.this.getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        // Registers the toggle so it receives open, close and slide events and keeps its icon in
        // step.
        this.drawerLayout.setDrawerListener(drawerToggle);
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted to run after the current layout pass, so the toggle's icon matches the
                // drawer's real state, even when the drawer was restored open.
                drawerToggle.syncState();
            }
        });
    }

    public interface DrawerCallbacks {
        void onItemClick(View view, int position);
    }

    public interface RecyclerClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private RecyclerClickListener listener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerClickListener listener) {

            this.listener = listener;
            // onSingleTapUp returns true, so onTouchEvent reports true on the finger-up of a tap;
            // onInterceptTouchEvent relies on this to recognise clicks.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Maps the press point to the row under it. A press between rows gives null
                    // and is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }


        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // An event reaches the gesture detector only when a row is under it and a listener is
            // set. A click fires when the detector reports a completed single tap.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the list still scrolls and rows still
            // get their own touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
