package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MonthViewBinding

/** An intro page of the onboarding pager: the binding's secondary view is the page's image. */
class WelcomeViewHolder(val binding: MonthViewBinding) : RecyclerView.ViewHolder(binding.mainView)
