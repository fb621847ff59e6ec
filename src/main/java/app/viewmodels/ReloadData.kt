/*
 * Fetches grouped live events for the given region from the API.
 */
package app.viewmodels

import app.api.ApiService

suspend fun reloadData(client: ApiService, region: String) =
    client.getLiveEventsGrouped(region)
