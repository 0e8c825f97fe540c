package service

/**
 * The login data source handed to LoginModuleViewModelImpl; its requests go through
 * account.BaseLoginRepository.
 */
class LoginRepository
