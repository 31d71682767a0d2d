package cn.com.elrotor.composebase.mvvm.model

/** The paging state of one load: whether it was the first page and whether it brought nothing. */
class PagingResult(val isFirstPage: Boolean, val isEmpty: Boolean)
