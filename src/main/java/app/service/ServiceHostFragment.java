/*
 * Implements ServiceHost by asking the inherited RepositoryBase getService for an ApiService.
 */
package app.service;

import api.ApiService;
import app.token.RepositoryBase;

public final class ServiceHostFragment extends RepositoryBase implements ServiceHost {
  @Override
  public ApiService getService2() {
    return this.getService(ApiService.class);
  }
}
