package cn.com.elrotor.mobile.common.router.search

/**
 * 搜索
 */
interface ISearchService
