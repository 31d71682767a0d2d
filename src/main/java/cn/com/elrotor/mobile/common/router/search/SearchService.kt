package cn.com.elrotor.mobile.common.router.search

import com.google.auto.service.AutoService

/**
 * The search service: it has no members yet.
 */
@AutoService(ISearchService::class)
class SearchService : ISearchService
