/*
 * Array adapter that keeps a second list of every added item so it can filter by substring. Each
 * add, addAll, remove and clear updates both the shown list and that copy. The filter searches the
 * copy and rebuilds only the shown list, leaving the copy whole for the next search.
 */
package com.dravilor.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A subclass of {@link ArrayAdapter} that is fully compatible with social text filtering.
 *
 * @param <T> the type of object to represent in the data set.
 */
public abstract class SocialArrayAdapter<T> extends ArrayAdapter<T> {

  /**
   * Original copy of the adapter items, used for filtering.
   */
  private final List<T> tempItems = new ArrayList<>();
  /**
   * Created lazily by getFilter and reused on every later call.
   */
  private Filter filter;

  public SocialArrayAdapter(Context context, int resource, int textViewResourceId) {
    super(context, resource, textViewResourceId);
  }

  @Override
  public void add(T object) {
    super.add(object);
    tempItems.add(object);
  }

  @Override
  public void addAll(Collection<? extends T> collection) {
    super.addAll(collection);
    tempItems.addAll(collection);
  }

  @Override
  @SafeVarargs
  public final void addAll(T... items) {
    super.addAll(items);
    Collections.addAll(tempItems, items);
  }

  @Override
  public void remove(T object) {
    super.remove(object);
    tempItems.remove(object);
  }

  @Override
  public void clear() {
    super.clear();
    tempItems.clear();
  }

  /**
   * Text the filter matches against; defaults to toString, which gives the id for Hashtag and the
   * username for Mention.
   */
  public CharSequence convertToString(T item) {
    return item.toString();
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new SocialFilter();
    }
    return filter;
  }

  private class SocialFilter extends Filter {
    /**
     * Runs on Filter's worker thread. An empty or null constraint returns results with null values
     * and count 0. Matching ignores case in the default locale: with #android and #java, the
     * constraint AND keeps only #android.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      final FilterResults results = new FilterResults();
      if (TextUtils.isEmpty(constraint)) {
        return results;
      }
      final List<T> items = new ArrayList<>();
      for (final T item : tempItems) {
        if (convertResultToString(item)
            .toString()
            .toLowerCase(Locale.getDefault())
            .contains(constraint.toString().toLowerCase(Locale.getDefault()))) {
          items.add(item);
        }
      }
      results.values = items;
      results.count = items.size();
      return results;
    }

    /**
     * Runs on the UI thread. If nothing matched, or the constraint was empty, the shown list stays
     * as it was. super.clear and super.add are used so that tempItems is not changed; this class's
     * own clear would empty the copy too.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      if (results.values instanceof List) {
        List<T> values = (List<T>) results.values;
        if (results.count > 0) {
          SocialArrayAdapter.super.clear();
          for (T item : values) {
            SocialArrayAdapter.super.add(item);
          }
          notifyDataSetChanged();
        }
      }
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
      return SocialArrayAdapter.this.convertToString((T) resultValue);
    }
  }
}
