/*
 * Robolectric test that inflates the services-category binding into a parent. It checks the view
 * wiring, that no bindings remain pending, and the title's styled size and weight.
 */
package com.pritalia.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.URApplication;
import com.pritalia.amstelveen2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionServicesCategoryBindingTest {

    @Test
    public void inflatesAndBindsTheStyledTitle() {
        URApplication context = URApplication.Companion.getInstance();
        FrameLayout parent = new FrameLayout(context);
        // attachToRoot is true, so inflate must add the layout root to the parent itself.
        SectionServicesCategoryBinding binding = SectionServicesCategoryBinding.inflate(LayoutInflater.from(context), parent, true);

        assertTrue(binding instanceof SectionServicesCategoryBindingImpl);
        ViewGroup root = (ViewGroup) binding.getRoot();
        // The parent's first child is the layout root returned by getRoot.
        assertSame(root, parent.getChildAt(0));
        // The title is expected as the root's first child, and the two containers are found by id.
        assertSame(root.getChildAt(0), binding.servicesCategoryTitle);
        assertSame(root.findViewById(R.id.classic_services_container), binding.classicServicesContainer);
        assertSame(root.findViewById(R.id.tiny_services_container), binding.tinyServicesContainer);

        assertFalse(binding.hasPendingBindings());
        // 18sp is converted to pixels with the display metrics, since getTextSize reports pixels.
        float styledSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
        assertEquals(styledSize, binding.servicesCategoryTitle.getTextSize(), 0.01f);
        assertEquals(Typeface.BOLD, binding.servicesCategoryTitle.getTypeface().getStyle());
        // The title carries no tag after binding, while the root's tag is the binding object
        // itself.
        assertNull(binding.servicesCategoryTitle.getTag());
        assertSame(binding, root.getTag());
    }
}
