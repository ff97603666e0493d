// Stands in for the kotlin-android-extensions generated accessors of layout/modal_dialog_trade_room.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.modal_dialog_trade_room

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.closeModalDialog get() = android.widget.ImageView::class.java.cast(view?.findViewById<android.view.View>(R.id.closeModalDialog))
