// Stand-in for the AMap search SDK (com.amap.api.services, com.amap.api:search): the real SDK
// answers from AMap's servers, which cannot be reached here, so every answer is computed locally
// from the coordinates passed in. Only the members the app calls.
package com.amap.api.services.route;

/** Only named by OnRouteSearchListener; the app never asks for ride routes, so it has no members. */
public class RideRouteResult {
}
