package com.ks.belvabex.course.ui.view.expand

import app.event.EventOwner

// Empty owner sent with the request to leave full screen
class NoopEventListener : EventOwner {

}
