package app.alignment

import di.ApiClient

/**
 * Process-wide settings that TormeraActivity fills from its intent extras before the first
 * request: the flow server's base URL, the flow UUID sent as the auth token, and the host's
 * initial params.
 */
object AppConfig {
    var baseUrl: String = "http://localhost/"
    var authToken: String = ""
    /**
     * ApiClient.initialParams returns this same map, not a copy.
     */
    var variables: HashMap<String, String> = HashMap()
    val apiClient = ApiClient()
}
