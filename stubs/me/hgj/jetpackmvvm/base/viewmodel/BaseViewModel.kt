package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/** Stand-in for JetpackMvvm's BaseViewModel (not served here): the base of the app's view models. */
open class BaseViewModel : ViewModel()
