// Stand-in for the AMap search SDK (com.amap.api.services, com.amap.api:search): the real SDK
// answers from AMap's servers, which cannot be reached here, so every answer is computed locally
// from the coordinates passed in. Only the members the app calls.
package com.amap.api.services.geocoder;

/** Only named by OnGeocodeSearchListener; the app never geocodes a name, so it has no members. */
public class GeocodeResult {
}
