package com.dratelor.modularization;

import com.spinytech.macore.router.LocalRouterConnectService;

/**
 * The router service of the main process (registered in IndexApplication.initializeAllProcessRouter).
 */
public class MainRouterConnectService extends LocalRouterConnectService {
}
