package com.solritra.broker.experiment

/**
 * Remote config "push settings screens": where the push-notification invite is shown
 * ([welcome] screen after sign-up, [settings] screen).
 */
class PushSettingsScreens(val welcome: Boolean = false, val settings: Boolean = false)
