package com.pritalia.ui.fragment.common;

import android.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class URFragment extends Fragment {
}
