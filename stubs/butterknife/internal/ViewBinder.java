/*
 * Stand-in for butterknife.internal.ViewBinder of ButterKnife 7/8.0 (not in the served 8.5.1),
 * which the six older generated $$ViewBinder classes implement: binds a target's views found in
 * source through a Finder.
 */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
