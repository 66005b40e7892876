/*
 * Finds each annotated view of ProductListPage in a source view and assigns it to the matching
 * field, throwing when a required view is missing or has the wrong type. The back, search, cart,
 * search-back and search-icon views get debouncing click listeners that forward to
 * ProductListPage.onClick. Each of those five views is kept in a field so unbind can remove its
 * listener. unbind clears every field and listener once, and a second call throws.
 */
package com.mibetec.app.productlisting.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;
import com.mibetec.library.utils.HorizontalListView;

public class ProductListPage_ViewBinding implements Unbinder {
  private ProductListPage target;

  private View view2131297022;

  private View view2131297036;

  private View view2131297023;

  private View view2131297031;

  private View view2131297034;

  public ProductListPage_ViewBinding(ProductListPage target) {
    // Uses the window's decor view as the source, so it must run after setContentView or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListPage_ViewBinding(final ProductListPage target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and is used only in the exception
    // raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.productList_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.productList_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131297022 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.Tv_headerTitle = Utils.findRequiredViewAsType(source, R.id.productList_header_title_textView, "field 'Tv_headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productList_search_layout, "field 'Rl_search' and method 'onClick'");
    target.Rl_search = Utils.castView(view, R.id.productList_search_layout, "field 'Rl_search'", RelativeLayout.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.productList_category_horizontalListView, "field 'horizontalListView'", HorizontalListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.productList_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.Tv_empty = Utils.findRequiredViewAsType(source, R.id.productList_empty_label, "field 'Tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productList_cart_layout, "field 'Rl_cart' and method 'onClick'");
    target.Rl_cart = Utils.castView(view, R.id.productList_cart_layout, "field 'Rl_cart'", RelativeLayout.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.Tv_notificationCount = Utils.findRequiredViewAsType(source, R.id.productList_cart_notification_count, "field 'Tv_notificationCount'", TextView.class);
    target.Rl_NormalHeader = Utils.findRequiredViewAsType(source, R.id.productList_header_layout, "field 'Rl_NormalHeader'", RelativeLayout.class);
    target.Rl_SearchHeader = Utils.findRequiredViewAsType(source, R.id.productList_searchBar_header_layout, "field 'Rl_SearchHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.productList_searchBar_back_layout, "field 'Rl_searchBar_back' and method 'onClick'");
    target.Rl_searchBar_back = Utils.castView(view, R.id.productList_searchBar_back_layout, "field 'Rl_searchBar_back'", RelativeLayout.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.productList_searchBar_imageView, "field 'Iv_searchBar_search' and method 'onClick'");
    target.Iv_searchBar_search = Utils.castView(view, R.id.productList_searchBar_imageView, "field 'Iv_searchBar_search'", ImageView.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.Et_searchBar = Utils.findRequiredViewAsType(source, R.id.productList_searchBar_editText, "field 'Et_searchBar'", EditText.class);
  }

  @Override
  public void unbind() {
    ProductListPage target = this.target;
    // target doubles as the bound flag: it is set to null first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Tv_headerTitle = null;
    target.Rl_search = null;
    target.horizontalListView = null;
    target.recyclerView = null;
    target.Tv_empty = null;
    target.Rl_cart = null;
    target.Tv_notificationCount = null;
    target.Rl_NormalHeader = null;
    target.Rl_SearchHeader = null;
    target.Rl_searchBar_back = null;
    target.Iv_searchBar_search = null;
    target.Et_searchBar = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
  }
}
