// Stands in for the kotlin-android-extensions generated accessors of layout/betty_settings_menu.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.betty_settings_menu

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.bettySettingsList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bettySettingsList)
