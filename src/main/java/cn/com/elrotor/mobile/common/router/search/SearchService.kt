package cn.com.elrotor.mobile.common.router.search

import com.google.auto.service.AutoService

/**
 * The search service behind SPIInstance.searchService; no file calls a member of it, so it has none.
 */
@AutoService(ISearchService::class)
class SearchService : ISearchService
