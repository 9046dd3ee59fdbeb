package com.baijiayun.liveuibase.error

/** What an error screen shows: the error's message. */
class ErrorFragmentModel(val content: String?)
