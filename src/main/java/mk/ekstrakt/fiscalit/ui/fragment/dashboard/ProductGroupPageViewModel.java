/*
 * Declares an empty ViewModel with no state or behavior.
 */
package mk.ekstrakt.fiscalit.ui.fragment.dashboard;

import androidx.lifecycle.ViewModel;

public class ProductGroupPageViewModel extends ViewModel {
}
