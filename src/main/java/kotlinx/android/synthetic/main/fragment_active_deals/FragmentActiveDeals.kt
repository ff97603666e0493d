// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_active_deals.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_active_deals

import com.solritra.tournaments.R

/**
 * Each getter runs a fresh findViewById from the fragment's root view on every read, with no
 * cache. A loop that reads the same property over and over searches the tree each time, so keep
 * the result in a local.
 */
val androidx.fragment.app.Fragment.blockView get() = android.view.View::class.java.cast(view?.findViewById<android.view.View>(R.id.blockView))
val androidx.fragment.app.Fragment.closeActiveDealsView get() = android.widget.FrameLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.closeActiveDealsView))
/**
 * Class.cast passes null through and accepts any subclass, so a Spinner subclass in the layout
 * resolves here. A view of an unrelated type under this id throws ClassCastException when the
 * property is read, not at compile time.
 */
val androidx.fragment.app.Fragment.filter get() = android.widget.Spinner::class.java.cast(view?.findViewById<android.view.View>(R.id.filter))
val androidx.fragment.app.Fragment.filterSeparator get() = android.view.View::class.java.cast(view?.findViewById<android.view.View>(R.id.filterSeparator))
/**
 * These getters are also declared for Fragment in the fragment_tournaments package:
 * ignoreNotifications, blockView, notificationSubTitle, pushNotificationsLayout and
 * turnNotifications. The import picks which one a call binds to, and importing both by name makes
 * it ambiguous.
 */
val androidx.fragment.app.Fragment.ignoreNotifications get() = android.widget.Button::class.java.cast(view?.findViewById<android.view.View>(R.id.ignoreNotifications))
val androidx.fragment.app.Fragment.incomeLayout get() = android.widget.LinearLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.incomeLayout))
val androidx.fragment.app.Fragment.incomeValue get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.incomeValue))
val androidx.fragment.app.Fragment.investmentValue get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.investmentValue))
val androidx.fragment.app.Fragment.noDealsImage get() = android.widget.ImageView::class.java.cast(view?.findViewById<android.view.View>(R.id.noDealsImage))
val androidx.fragment.app.Fragment.noDealsLabel get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.noDealsLabel))
val androidx.fragment.app.Fragment.notificationSubTitle get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.notificationSubTitle))
val androidx.fragment.app.Fragment.progress get() = android.widget.ProgressBar::class.java.cast(view?.findViewById<android.view.View>(R.id.progress))
val androidx.fragment.app.Fragment.pushNotificationsLayout get() = android.widget.LinearLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.pushNotificationsLayout))
/**
 * Class.cast returns a platform type, so Kotlin does not force a null check here. A null result
 * fails only where it is dereferenced.
 */
val androidx.fragment.app.Fragment.recycler get() = androidx.recyclerview.widget.RecyclerView::class.java.cast(view?.findViewById<android.view.View>(R.id.recycler))
val androidx.fragment.app.Fragment.tpSlEditPanel get() = android.widget.FrameLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.tpSlEditPanel))
val androidx.fragment.app.Fragment.turnNotifications get() = android.widget.Button::class.java.cast(view?.findViewById<android.view.View>(R.id.turnNotifications))
