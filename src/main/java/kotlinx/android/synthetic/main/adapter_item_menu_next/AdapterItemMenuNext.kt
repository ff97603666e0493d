// Stands in for the kotlin-android-extensions generated accessors of layout/adapter_item_menu_next.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.adapter_item_menu_next

import com.solritra.tournaments.R

val kotlinx.android.extensions.LayoutContainer.itemTitleView get() = android.widget.TextView::class.java.cast(containerView?.findViewById<android.view.View>(R.id.itemTitleView))
