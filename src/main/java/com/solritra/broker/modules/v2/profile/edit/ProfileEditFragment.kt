package com.solritra.broker.modules.v2.profile.edit

/**
 * The profile edit screen under the name the screen commands use (ProfileEditScreen); the menu
 * registry opens the same screen as BettyProfileFragment.
 */
class ProfileEditFragment : BettyProfileFragment()
