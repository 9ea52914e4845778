/*
 * Looks up the eight views of a MerchantsCoordinateFragment by resource id and stores them in its
 * fields, casting each one to the field's declared type. unbind sets the same eight fields back to
 * null. findRequiredView fails with the quoted field description when an id is absent from the
 * layout.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class MerchantsCoordinateFragment$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.fragment.MerchantsCoordinateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The MapView is bound here, before the fragment's onViewCreated body reads map.getMap().
    target.map = finder.castView(finder.findRequiredView(source, R.id.map, "field 'map'"), R.id.map, "field 'map'");
    target.prev = finder.castView(finder.findRequiredView(source, R.id.prev, "field 'prev'"), R.id.prev, "field 'prev'");
    target.counter = finder.castView(finder.findRequiredView(source, R.id.counter, "field 'counter'"), R.id.counter, "field 'counter'");
    target.next = finder.castView(finder.findRequiredView(source, R.id.next, "field 'next'"), R.id.next, "field 'next'");
    // currentLocation is the button whose clicks the fragment throttles and turns into a location
    // request.
    target.currentLocation = finder.castView(finder.findRequiredView(source, R.id.currentLocation, "field 'currentLocation'"), R.id.currentLocation, "field 'currentLocation'");
    target.prevRadius = finder.castView(finder.findRequiredView(source, R.id.prevRadius, "field 'prevRadius'"), R.id.prevRadius, "field 'prevRadius'");
    target.radius = finder.castView(finder.findRequiredView(source, R.id.radius, "field 'radius'"), R.id.radius, "field 'radius'");
    target.nextRadius = finder.castView(finder.findRequiredView(source, R.id.nextRadius, "field 'nextRadius'"), R.id.nextRadius, "field 'nextRadius'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields, such as map in onDestroyView, must happen before this
    // call.
    target.map = null;
    target.prev = null;
    target.counter = null;
    target.next = null;
    target.currentLocation = null;
    target.prevRadius = null;
    target.radius = null;
    target.nextRadius = null;
  }
}
