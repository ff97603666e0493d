package com.solritra.broker.experiment

/**
 * Remote config "push offering screens": where the push-notification offer is shown
 * (the [tournaments] and [deals] screens).
 */
class PushOfferingScreens(val tournaments: Boolean = false, val deals: Boolean = false)
