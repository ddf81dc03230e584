package com.example.superempreendedor;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int background = 0x7f06001d;
        public static int black = 0x7f060023;
        public static int error = 0x7f06005c;
        public static int error_container = 0x7f06005f;
        public static int on_background = 0x7f0602d6;
        public static int on_error_container = 0x7f0602d7;
        public static int on_primary_container = 0x7f0602d8;
        public static int on_secondary_fixed = 0x7f0602d9;
        public static int on_surface_variant = 0x7f0602da;
        public static int on_tertiary_container = 0x7f0602db;
        public static int outline = 0x7f0602dc;
        public static int primary = 0x7f0602dd;
        public static int primary_container = 0x7f0602de;
        public static int secondary = 0x7f0602e9;
        public static int surface = 0x7f0602ee;
        public static int surface_container = 0x7f0602ef;
        public static int surface_container_high = 0x7f0602f0;
        public static int surface_container_low = 0x7f0602f1;
        public static int surface_container_lowest = 0x7f0602f2;
        public static int surface_variant = 0x7f0602f3;
        public static int tertiary = 0x7f0602fa;
        public static int tertiary_container = 0x7f0602fb;
        public static int white = 0x7f0602fe;
    }

    public static final class dimen {
        private dimen() {}

        public static int fab_margin = 0x7f070090;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_status_chip = 0x7f08007a;
        public static int ic_arrow_back = 0x7f08008a;
        public static int ic_conexao = 0x7f080094;
        public static int ic_educacao = 0x7f080095;
        public static int ic_help_outline = 0x7f080096;
        public static int ic_launcher_background = 0x7f080098;
        public static int ic_launcher_foreground = 0x7f080099;
        public static int ic_notifications = 0x7f0800a1;
        public static int ic_oportunidades = 0x7f0800a2;
        public static int imagem_super_ativa = 0x7f0800a4;
        public static int logo_cursos_livres = 0x7f0800a5;
        public static int logo_mr_midia = 0x7f0800a6;
        public static int logo_podcast = 0x7f0800a7;
        public static int logo_superativa = 0x7f0800a8;
        public static int logo_superempreendedor = 0x7f0800a9;
    }

    public static final class id {
        private id() {}

        public static int CreateMissionFragment = 0x7f090004;
        public static int EditProfileFragment = 0x7f090005;
        public static int EmpresaDashboardFragment = 0x7f090006;
        public static int LoginFragment = 0x7f090008;
        public static int MissionDetailFragment = 0x7f09000a;
        public static int NotificationsFragment = 0x7f09000c;
        public static int ProfileTrainingFragment = 0x7f09000d;
        public static int ProfissionalDashboardFragment = 0x7f09000e;
        public static int RegisterFragment = 0x7f09000f;
        public static int SupportTicketsFragment = 0x7f090015;
        public static int action_EmpresaDashboardFragment_to_CreateMissionFragment = 0x7f09003d;
        public static int action_EmpresaDashboardFragment_to_EditProfileFragment = 0x7f09003e;
        public static int action_EmpresaDashboardFragment_to_MissionDetailFragment = 0x7f09003f;
        public static int action_EmpresaDashboardFragment_to_NotificationsFragment = 0x7f090040;
        public static int action_EmpresaDashboardFragment_to_SupportTicketsFragment = 0x7f090041;
        public static int action_LoginFragment_to_EmpresaDashboardFragment = 0x7f090042;
        public static int action_LoginFragment_to_ProfissionalDashboardFragment = 0x7f090043;
        public static int action_LoginFragment_to_RegisterFragment = 0x7f090044;
        public static int action_NotificationsFragment_to_EmpresaDashboardFragment = 0x7f090045;
        public static int action_NotificationsFragment_to_ProfissionalDashboardFragment = 0x7f090046;
        public static int action_ProfissionalDashboardFragment_to_EditProfileFragment = 0x7f090047;
        public static int action_ProfissionalDashboardFragment_to_MissionDetailFragment = 0x7f090048;
        public static int action_ProfissionalDashboardFragment_to_NotificationsFragment = 0x7f090049;
        public static int action_ProfissionalDashboardFragment_to_ProfileTrainingFragment = 0x7f09004a;
        public static int action_ProfissionalDashboardFragment_to_SupportTicketsFragment = 0x7f09004b;
        public static int action_RegisterFragment_to_EmpresaDashboardFragment = 0x7f09004c;
        public static int action_RegisterFragment_to_ProfissionalDashboardFragment = 0x7f09004d;
        public static int action_SupportTicketsFragment_to_EmpresaDashboardFragment = 0x7f09004e;
        public static int action_SupportTicketsFragment_to_ProfissionalDashboardFragment = 0x7f09004f;
        public static int action_logout = 0x7f09005b;
        public static int action_notifications = 0x7f090061;
        public static int action_settings = 0x7f090062;
        public static int action_support = 0x7f090063;
        public static int actions_panel = 0x7f090066;
        public static int appBarLayout = 0x7f090073;
        public static int btnBackToDashboard = 0x7f090086;
        public static int btnMarkAllRead = 0x7f090087;
        public static int btnSubmitTicket = 0x7f090088;
        public static int btn_accept_overtime = 0x7f090089;
        public static int btn_accept_urgent = 0x7f09008a;
        public static int btn_action_business_complete = 0x7f09008b;
        public static int btn_action_profissional = 0x7f09008c;
        public static int btn_add_profession = 0x7f09008d;
        public static int btn_biometric_login = 0x7f09008e;
        public static int btn_clone_mission = 0x7f09008f;
        public static int btn_close_receipt = 0x7f090090;
        public static int btn_confirm_handshake = 0x7f090091;
        public static int btn_confirm_payment = 0x7f090092;
        public static int btn_copy_pix = 0x7f090093;
        public static int btn_course_action = 0x7f090094;
        public static int btn_go_to_login = 0x7f090095;
        public static int btn_go_to_register = 0x7f090096;
        public static int btn_login = 0x7f090097;
        public static int btn_publish = 0x7f090098;
        public static int btn_read_terms = 0x7f090099;
        public static int btn_register = 0x7f09009a;
        public static int btn_reject_overtime = 0x7f09009b;
        public static int btn_save_profile = 0x7f09009c;
        public static int btn_share_receipt = 0x7f09009d;
        public static int btn_submit_rating = 0x7f09009e;
        public static int btn_tab_available = 0x7f09009f;
        public static int btn_tab_my_missions = 0x7f0900a0;
        public static int btn_toggle_blacklist = 0x7f0900a1;
        public static int btn_toggle_favorite = 0x7f0900a2;
        public static int btn_training_portal = 0x7f0900a3;
        public static int btn_view_receipt = 0x7f0900a4;
        public static int btn_view_signed_contract = 0x7f0900a5;
        public static int card_checkout_pin = 0x7f0900aa;
        public static int card_handshake = 0x7f0900ab;
        public static int card_lgpd_alert = 0x7f0900ac;
        public static int card_merit_tags = 0x7f0900ad;
        public static int card_overtime = 0x7f0900ae;
        public static int card_pending_approvals_alert = 0x7f0900af;
        public static int card_photo_container = 0x7f0900b0;
        public static int card_urgent_alert = 0x7f0900b1;
        public static int card_work_timer = 0x7f0900b2;
        public static int cb_accept_terms = 0x7f0900b4;
        public static int cb_degustador = 0x7f0900b5;
        public static int cb_demonstrador = 0x7f0900b6;
        public static int cb_eventos = 0x7f0900b7;
        public static int cb_has_mei = 0x7f0900b8;
        public static int cb_promotor = 0x7f0900b9;
        public static int cb_regulated_declaration = 0x7f0900ba;
        public static int cb_repositor = 0x7f0900bb;
        public static int cb_tag_clean = 0x7f0900bc;
        public static int cb_tag_efficient = 0x7f0900bd;
        public static int cb_tag_punctual = 0x7f0900be;
        public static int cb_tag_safety = 0x7f0900bf;
        public static int cb_tag_service = 0x7f0900c0;
        public static int cb_vendas = 0x7f0900c1;
        public static int company_name_text = 0x7f0900d4;
        public static int container_experiences = 0x7f0900d9;
        public static int courses_container = 0x7f0900e1;
        public static int divider = 0x7f0900fb;
        public static int etMessage = 0x7f090111;
        public static int etSubject = 0x7f090112;
        public static int et_address = 0x7f090113;
        public static int et_availability = 0x7f090114;
        public static int et_bank_account = 0x7f090115;
        public static int et_bank_agency = 0x7f090116;
        public static int et_bank_name = 0x7f090117;
        public static int et_copia_cola = 0x7f090118;
        public static int et_courses_info = 0x7f090119;
        public static int et_date = 0x7f09011a;
        public static int et_document = 0x7f09011b;
        public static int et_email = 0x7f09011c;
        public static int et_experiences = 0x7f09011d;
        public static int et_location = 0x7f09011e;
        public static int et_materials = 0x7f09011f;
        public static int et_name = 0x7f090120;
        public static int et_password = 0x7f090121;
        public static int et_phone = 0x7f090122;
        public static int et_pix_key = 0x7f090123;
        public static int et_practical_skills = 0x7f090124;
        public static int et_preferred_zones = 0x7f090125;
        public static int et_requirements = 0x7f090126;
        public static int et_reward = 0x7f090127;
        public static int et_skills = 0x7f090128;
        public static int et_slots = 0x7f090129;
        public static int et_time = 0x7f09012a;
        public static int et_title = 0x7f09012b;
        public static int et_uniform = 0x7f09012c;
        public static int et_uniform_size = 0x7f09012d;
        public static int fab = 0x7f090131;
        public static int fab_add_mission = 0x7f090132;
        public static int forceUpdateBtn = 0x7f090144;
        public static int forceUpdateMessage = 0x7f090145;
        public static int forceUpdateNotes = 0x7f090146;
        public static int forceUpdateOverlay = 0x7f090147;
        public static int forceUpdateVersion = 0x7f090148;
        public static int header_layout = 0x7f090155;
        public static int header_panel = 0x7f090156;
        public static int header_panel_card = 0x7f090157;
        public static int header_profile_card = 0x7f090158;
        public static int ic_calendar = 0x7f09015f;
        public static int ic_pin = 0x7f090160;
        public static int imgNotifIcon = 0x7f090167;
        public static int img_company_logo = 0x7f090168;
        public static int img_company_logo_container = 0x7f090169;
        public static int img_profile = 0x7f09016a;
        public static int img_profile_container = 0x7f09016b;
        public static int img_qrcode = 0x7f09016c;
        public static int img_settings_icon = 0x7f09016d;
        public static int layoutAdminReply = 0x7f09017a;
        public static int layoutEmptyState = 0x7f09017b;
        public static int layout_business_actions = 0x7f09017c;
        public static int layout_candidate_management = 0x7f09017d;
        public static int layout_check_info = 0x7f09017e;
        public static int layout_overtime_actions = 0x7f09017f;
        public static int layout_score = 0x7f090180;
        public static int logo_view = 0x7f09018a;
        public static int main = 0x7f09018d;
        public static int nav_graph = 0x7f0901ca;
        public static int nav_graph_v1 = 0x7f0901cb;
        public static int nav_graph_v10 = 0x7f0901cc;
        public static int nav_graph_v11 = 0x7f0901cd;
        public static int nav_graph_v2 = 0x7f0901ce;
        public static int nav_graph_v3 = 0x7f0901cf;
        public static int nav_graph_v4 = 0x7f0901d0;
        public static int nav_graph_v5 = 0x7f0901d1;
        public static int nav_graph_v6 = 0x7f0901d2;
        public static int nav_graph_v7 = 0x7f0901d3;
        public static int nav_graph_v8 = 0x7f0901d4;
        public static int nav_graph_v9 = 0x7f0901d5;
        public static int nav_host_fragment_content_main = 0x7f0901d7;
        public static int pbTickets = 0x7f090207;
        public static int pb_loading = 0x7f090208;
        public static int pb_verifying = 0x7f090209;
        public static int progressBar = 0x7f090210;
        public static int rating_bar = 0x7f090214;
        public static int rbTolerance15 = 0x7f090216;
        public static int rbTolerance30 = 0x7f090217;
        public static int rb_cnpj = 0x7f090218;
        public static int rb_cpf = 0x7f090219;
        public static int recyclerNotifications = 0x7f09021b;
        public static int recyclerTickets = 0x7f09021c;
        public static int recycler_missions = 0x7f09021d;
        public static int rgTolerance = 0x7f090220;
        public static int rg_doc_type = 0x7f090221;
        public static int section_title = 0x7f09023d;
        public static int spinnerCategory = 0x7f090254;
        public static int spinnerTargetProfession = 0x7f090255;
        public static int subtitle_text = 0x7f09026a;
        public static int text_empty_state = 0x7f090281;
        public static int til_address = 0x7f09028b;
        public static int til_availability = 0x7f09028c;
        public static int til_document = 0x7f09028d;
        public static int til_email = 0x7f09028e;
        public static int til_experiences = 0x7f09028f;
        public static int til_name = 0x7f090290;
        public static int til_password = 0x7f090291;
        public static int til_phone = 0x7f090292;
        public static int til_skills = 0x7f090293;
        public static int title_text = 0x7f090298;
        public static int toggle_layout = 0x7f09029a;
        public static int toolbar = 0x7f09029b;
        public static int txtAdminReply = 0x7f0902a7;
        public static int txtEmptyTickets = 0x7f0902a8;
        public static int txtNotifMessage = 0x7f0902a9;
        public static int txtNotifTime = 0x7f0902aa;
        public static int txtNotifTitle = 0x7f0902ab;
        public static int txtProfessionNotice = 0x7f0902ac;
        public static int txtTicketCategory = 0x7f0902ad;
        public static int txtTicketMessage = 0x7f0902ae;
        public static int txtTicketStatus = 0x7f0902af;
        public static int txtTicketSubject = 0x7f0902b0;
        public static int txtTicketTime = 0x7f0902b1;
        public static int txt_approvals_details = 0x7f0902b2;
        public static int txt_candidate_info = 0x7f0902b3;
        public static int txt_checkin_time = 0x7f0902b4;
        public static int txt_checkout_pin_val = 0x7f0902b5;
        public static int txt_checkout_time = 0x7f0902b6;
        public static int txt_cleanup_alert = 0x7f0902b7;
        public static int txt_company = 0x7f0902b8;
        public static int txt_company_panel_label = 0x7f0902b9;
        public static int txt_contractor_info = 0x7f0902ba;
        public static int txt_course_description = 0x7f0902bb;
        public static int txt_course_duration = 0x7f0902bc;
        public static int txt_course_name = 0x7f0902bd;
        public static int txt_course_type = 0x7f0902be;
        public static int txt_date = 0x7f0902bf;
        public static int txt_date_time = 0x7f0902c0;
        public static int txt_display_pin = 0x7f0902c1;
        public static int txt_edit_photo = 0x7f0902c2;
        public static int txt_elapsed_time = 0x7f0902c3;
        public static int txt_financial_breakdown = 0x7f0902c4;
        public static int txt_handshake_desc = 0x7f0902c5;
        public static int txt_handshake_timer = 0x7f0902c6;
        public static int txt_handshake_title = 0x7f0902c7;
        public static int txt_legal_text = 0x7f0902c8;
        public static int txt_lgpd_message = 0x7f0902c9;
        public static int txt_lgpd_notice = 0x7f0902ca;
        public static int txt_location = 0x7f0902cb;
        public static int txt_materials = 0x7f0902cc;
        public static int txt_merit_tags_display = 0x7f0902cd;
        public static int txt_overtime_desc = 0x7f0902ce;
        public static int txt_overtime_title = 0x7f0902cf;
        public static int txt_pin_instructions = 0x7f0902d0;
        public static int txt_pix_warning = 0x7f0902d1;
        public static int txt_prof_balance = 0x7f0902d2;
        public static int txt_prof_certified_badge = 0x7f0902d3;
        public static int txt_prof_name = 0x7f0902d4;
        public static int txt_prof_rating = 0x7f0902d5;
        public static int txt_professional_info = 0x7f0902d6;
        public static int txt_receipt_code = 0x7f0902d7;
        public static int txt_receipt_hash = 0x7f0902d8;
        public static int txt_remaining_time = 0x7f0902d9;
        public static int txt_requirements = 0x7f0902da;
        public static int txt_reward = 0x7f0902db;
        public static int txt_section_personal = 0x7f0902dc;
        public static int txt_selected_categories = 0x7f0902dd;
        public static int txt_service_times = 0x7f0902de;
        public static int txt_service_title = 0x7f0902df;
        public static int txt_stat_completed = 0x7f0902e0;
        public static int txt_stat_completion = 0x7f0902e1;
        public static int txt_stat_punctuality = 0x7f0902e2;
        public static int txt_status = 0x7f0902e3;
        public static int txt_status_badge = 0x7f0902e4;
        public static int txt_tags_breakdown = 0x7f0902e5;
        public static int txt_title = 0x7f0902e6;
        public static int txt_tolerance_badge = 0x7f0902e7;
        public static int txt_uniform = 0x7f0902e8;
        public static int txt_urgent_details = 0x7f0902e9;
        public static int unreadDot = 0x7f0902ed;
        public static int updateBanner = 0x7f0902ef;
        public static int updateBannerBtn = 0x7f0902f0;
        public static int updateBannerClose = 0x7f0902f1;
        public static int updateBannerText = 0x7f0902f2;
        public static int view_category_strip = 0x7f0902f5;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f0c001c;
        public static int activity_main_v1 = 0x7f0c001d;
        public static int activity_main_v10 = 0x7f0c001e;
        public static int activity_main_v11 = 0x7f0c001f;
        public static int activity_main_v2 = 0x7f0c0020;
        public static int activity_main_v3 = 0x7f0c0021;
        public static int activity_main_v4 = 0x7f0c0022;
        public static int activity_main_v5 = 0x7f0c0023;
        public static int activity_main_v6 = 0x7f0c0024;
        public static int activity_main_v7 = 0x7f0c0025;
        public static int activity_main_v9 = 0x7f0c0026;
        public static int content_main = 0x7f0c0027;
        public static int content_main_v1 = 0x7f0c0028;
        public static int content_main_v10 = 0x7f0c0029;
        public static int content_main_v2 = 0x7f0c002a;
        public static int content_main_v3 = 0x7f0c002b;
        public static int content_main_v4 = 0x7f0c002c;
        public static int content_main_v5 = 0x7f0c002d;
        public static int content_main_v6 = 0x7f0c002e;
        public static int content_main_v7 = 0x7f0c002f;
        public static int content_main_v8 = 0x7f0c0030;
        public static int content_main_v9 = 0x7f0c0031;
        public static int dialog_pix_checkout = 0x7f0c0042;
        public static int dialog_rate_merit_tags_v1 = 0x7f0c0043;
        public static int dialog_receipt_v1 = 0x7f0c0044;
        public static int fragment_create_mission = 0x7f0c0046;
        public static int fragment_create_mission_v1 = 0x7f0c0047;
        public static int fragment_create_mission_v2 = 0x7f0c0048;
        public static int fragment_create_mission_v3 = 0x7f0c0049;
        public static int fragment_create_mission_v4 = 0x7f0c004a;
        public static int fragment_edit_profile_v1 = 0x7f0c004b;
        public static int fragment_edit_profile_v2 = 0x7f0c004c;
        public static int fragment_edit_profile_v3 = 0x7f0c004d;
        public static int fragment_edit_profile_v4 = 0x7f0c004e;
        public static int fragment_edit_profile_v5 = 0x7f0c004f;
        public static int fragment_edit_profile_v6 = 0x7f0c0050;
        public static int fragment_empresa_dashboard = 0x7f0c0051;
        public static int fragment_empresa_dashboard_v1 = 0x7f0c0052;
        public static int fragment_empresa_dashboard_v2 = 0x7f0c0053;
        public static int fragment_empresa_dashboard_v3 = 0x7f0c0054;
        public static int fragment_login = 0x7f0c0055;
        public static int fragment_login_v1 = 0x7f0c0056;
        public static int fragment_mission_detail = 0x7f0c0057;
        public static int fragment_mission_detail_v1 = 0x7f0c0058;
        public static int fragment_mission_detail_v2 = 0x7f0c0059;
        public static int fragment_mission_detail_v3 = 0x7f0c005a;
        public static int fragment_mission_detail_v5 = 0x7f0c005b;
        public static int fragment_mission_detail_v6 = 0x7f0c005c;
        public static int fragment_notifications_v1 = 0x7f0c005d;
        public static int fragment_profile_training = 0x7f0c005e;
        public static int fragment_profile_training_v1 = 0x7f0c005f;
        public static int fragment_profissional_dashboard_v1 = 0x7f0c0060;
        public static int fragment_profissional_dashboard_v2 = 0x7f0c0061;
        public static int fragment_profissional_dashboard_v3 = 0x7f0c0062;
        public static int fragment_profissional_dashboard_v4 = 0x7f0c0063;
        public static int fragment_register = 0x7f0c0064;
        public static int fragment_register_v1 = 0x7f0c0065;
        public static int fragment_register_v2 = 0x7f0c0066;
        public static int fragment_support_tickets_v1 = 0x7f0c0067;
        public static int item_course = 0x7f0c0068;
        public static int item_course_v1 = 0x7f0c0069;
        public static int item_course_v2 = 0x7f0c006a;
        public static int item_mission = 0x7f0c006b;
        public static int item_mission_v1 = 0x7f0c006c;
        public static int item_notification_v1 = 0x7f0c006d;
        public static int item_support_ticket_v1 = 0x7f0c006e;
    }

    public static final class menu {
        private menu() {}

        public static int menu_main = 0x7f0e0000;
        public static int menu_main_v1 = 0x7f0e0001;
        public static int menu_main_v2 = 0x7f0e0002;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_round = 0x7f0f0001;
    }

    public static final class navigation {
        private navigation() {}

        public static int nav_graph = 0x7f100000;
        public static int nav_graph_v1 = 0x7f100001;
        public static int nav_graph_v10 = 0x7f100002;
        public static int nav_graph_v11 = 0x7f100003;
        public static int nav_graph_v2 = 0x7f100004;
        public static int nav_graph_v3 = 0x7f100005;
        public static int nav_graph_v4 = 0x7f100006;
        public static int nav_graph_v5 = 0x7f100007;
        public static int nav_graph_v6 = 0x7f100008;
        public static int nav_graph_v7 = 0x7f100009;
        public static int nav_graph_v8 = 0x7f10000a;
        public static int nav_graph_v9 = 0x7f10000b;
    }

    public static final class string {
        private string() {}

        public static int action_settings = 0x7f12001b;
        public static int app_name = 0x7f12001d;
        public static int first_fragment_label = 0x7f12003f;
        public static int lorem_ipsum = 0x7f120046;
        public static int next = 0x7f1200ad;
        public static int previous = 0x7f1200b3;
        public static int second_fragment_label = 0x7f1200b8;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_SuperEmpreendedor = 0x7f130078;
        public static int Theme_SuperEmpreendedor = 0x7f130272;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f150000;
        public static int data_extraction_rules = 0x7f150001;
        public static int file_paths = 0x7f150002;
        public static int network_security_config = 0x7f150003;
    }
}
