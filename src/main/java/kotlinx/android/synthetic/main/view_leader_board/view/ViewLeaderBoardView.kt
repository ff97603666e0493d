// Stands in for the kotlin-android-extensions generated accessors of layout/view_leader_board.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.view_leader_board.view

import com.solritra.tournaments.R

val android.view.View.leaderBoardErrorView get() = findViewById<android.widget.LinearLayout>(R.id.leaderBoardErrorView)
val android.view.View.leaderBoardList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.leaderBoardList)
val android.view.View.leaderBoardProgress get() = findViewById<android.widget.ProgressBar>(R.id.leaderBoardProgress)
val android.view.View.tryAgainButton get() = findViewById<com.solritra.broker.views.ProgressButton>(R.id.tryAgainButton)
